package n9;

import m9.p0_2;
import m9.v_2;

/**
 * Declares no members. It only combines the p0_2 base with the v_2 interface.
 */
public abstract class b_2 extends p0_2 implements v_2 {

}
