// Stand-in for the Newland ME reader SDK, not bundled with the app: the ME3x driver.
package com.newland.me;

public class ME3xDriver {
}
