// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: a slip to print (the
// stand-in reader has no printer).
package com.cylalix.device.facade;

public class SalesSlip {
}
