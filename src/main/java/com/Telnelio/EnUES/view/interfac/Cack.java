/*
 * Generic callback whose single method delivers one value of type B.
 */
package com.Telnelio.EnUES.view.interfac;

public interface Cack <B>{
    void cack(B b);
}
