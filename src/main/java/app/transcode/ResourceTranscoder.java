package app.transcode;

import app.load.Options;

import app.resource.Resource;

/**
 * Converts a resource of type Z into a new resource of type R.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
