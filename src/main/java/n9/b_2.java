/*
 * Abstract base for a main coroutine dispatcher that also implements Delay, adding no members.
 */
package n9;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class b_2 extends MainCoroutineDispatcher implements Delay {

}
