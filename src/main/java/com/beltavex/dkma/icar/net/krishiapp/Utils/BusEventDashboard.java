/*
 * Empty marker event, posted by PostUserData when its upload pass ends.
 */
package com.beltavex.dkma.icar.net.krishiapp.Utils;

public class BusEventDashboard {

    public BusEventDashboard() {}
}
