package app.loader.file;

import app.load.Decoder;
import app.load.Options;

import java.io.File;

import app.load.engine.Resource;

public final class FileModelLoader implements Decoder {

  @Override
  public boolean canHandle(Object model, Options options) {
    // Every model is accepted. The cast throws ClassCastException when the model is not a File.
    File file = (File) model;
    return true;
  }

  @Override
  public Resource buildLoadData(Object model, int width, int height, Options options) {
    File file = (File) model;
    // Width, height and options are ignored.
    return new FileFetcher(file);
  }

}
