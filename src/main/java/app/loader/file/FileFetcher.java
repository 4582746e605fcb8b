package app.loader.file;

import java.io.File;

import app.load.engine.Resource;

import app.checks.Preconditions;

public final class FileFetcher implements Resource {

  public final Object file;

  public FileFetcher(File file) {
    // A null file is checked here before it is stored.
    Preconditions.checkNotNull(file);
    this.file = file;
  }

  @Override
  public void cleanup() {

  }

  @Override
  public int getCount() {
    // Always exactly one item: the wrapped file.
    return 1;
  }

  @Override
  public Class<File> getDataClass() {
    // Returns the runtime class of the stored file.
    return (Class<File>) file.getClass();
  }

  @Override
  public Object get() {
    return file;
  }

}
