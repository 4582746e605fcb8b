/*
 * Decodes a File model into a FileFetcher resource and reports that it handles every model it is
 * asked about.
 */
package app.loader.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

public final class FileModelLoader implements ResourceDecoder {

  @Override
  public boolean handles(Object model, Options options) {
    // If the model is not a File, this cast throws ClassCastException, so such a model fails here
    // instead of returning false.
    File file = (File) model;
    return true;
  }

  @Override
  public Resource decode(Object model, int width, int height, Options options) {
    File file = (File) model;
    return new FileFetcher(file);
  }

}
