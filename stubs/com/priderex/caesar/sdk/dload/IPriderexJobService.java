// Stand-in for the Priderex device-identification SDK loader (com.priderex.caesar.sdk.dload), not
// bundled with the app: the job service.
package com.priderex.caesar.sdk.dload;

public interface IPriderexJobService {
}
