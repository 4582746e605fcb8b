/*
 * Wraps a File as a Glide resource so that it can pass through the loading pipeline unchanged.
 */
package app.loader.file;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public final class FileFetcher implements Resource {

  public final Object file;

  public FileFetcher(File file) {
    // A null file is rejected at construction, so get never returns null.
    Preconditions.checkNotNull(file);
    this.file = file;
  }

  @Override
  public void recycle() {

  }

  @Override
  public int getSize() {
    // Reports a fixed size of 1, whatever the file holds.
    return 1;
  }

  @Override
  public Class<File> getResourceClass() {
    return (Class<File>) file.getClass();
  }

  @Override
  public Object get() {
    return file;
  }

}
