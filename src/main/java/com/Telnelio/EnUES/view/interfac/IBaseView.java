/*
 * Empty interface declaring no methods; implementing it requires nothing.
 */
package com.Telnelio.EnUES.view.interfac;

public interface IBaseView {
}
