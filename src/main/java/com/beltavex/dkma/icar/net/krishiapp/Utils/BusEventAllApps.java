/*
 * Empty marker event; receivers act on its type alone, as it carries no data.
 */
package com.beltavex.dkma.icar.net.krishiapp.Utils;

public class BusEventAllApps {

    public BusEventAllApps() {
    }
}
