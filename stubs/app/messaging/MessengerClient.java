/*
 * Stand-in for Firebase Messaging's GmsRpc (package-private), the client whose RPC reply bundle
 * gives the registration token.
 */
package app.messaging;

public final class MessengerClient {
}
