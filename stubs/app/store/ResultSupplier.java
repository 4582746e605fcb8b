/*
 * Stand-in for a transport runtime store call made under the synchronization guard (a private
 * lambda capture): gives the result the critical section returns.
 */
package app.store;

public interface ResultSupplier {
    Object get();
}
