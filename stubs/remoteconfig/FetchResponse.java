/*
 * Stand-in for Firebase Remote Config's ConfigFetchHandler.FetchResponse (firebase-config is not
 * served): the outcome of one fetch, handed on as a completed task's result.
 */
package remoteconfig;

public final class FetchResponse {
}
