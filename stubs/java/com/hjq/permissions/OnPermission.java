// Stand-in for XXPermissions, com.hjq.permissions; members the app calls only.
package com.hjq.permissions;

import java.util.List;

/** Result of XXPermissions.request. */
public interface OnPermission {
    /** Some or all (all == true) of the permissions are granted. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are denied; quick is true when they were denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
