/*
 * Orders Scope objects alphabetically by scope URI, for instance for sorting scope lists.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeUriComparator implements Comparator {
  /**
   * One shared instance, usable by any number of callers because the comparator keeps no state.
   */
  public static final ScopeUriComparator INSTANCE = new ScopeUriComparator();

  @Override
  public final int compare(Object obj, Object obj2) {
    Scope scope = (Scope) obj;
    Scope scope2 = (Scope) obj2;
    Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
    return scope.getScopeUri().compareTo(scope2.getScopeUri());
  }
}
