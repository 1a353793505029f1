/*
 * Exposes a set of static native functions. Loading the class runs Seq.touch and then _init, so
 * the native runtime is ready before any of these methods run. Other classes call touch only to
 * trigger that loading.
 */
package sand;

import go.Seq;

public abstract class Sand {
  static { Seq.touch(); _init(); }
  
  private Sand() {} // uninstantiable
  
  // touch is called from other bound packages to initialize this package
  public static void touch() {}
  
  private static native void _init();
  
  public static native byte[] funcName1(byte[] in_bs, long offend);
  public static native byte[] funcName2(byte[] in_bs);
  
  /**
   * Methods declared with throws Exception can report a native-side failure to the caller as a
   * Java exception.
   */
  public static native byte[] funcName3(byte[] in_bs, byte[] key) throws Exception;
  
  public static native String funcName4(String in_str, String key) throws Exception;
  
  public static native byte[] funcName5(byte[] in_bs, byte[] key) throws Exception;
  
  public static native byte[] funcName6(byte[] in_bs, byte[] key) throws Exception;
  
  public static native byte[] funcName7(byte[] in_bs, byte[] key) throws Exception;
  
  public static native String funcName8(long offend);
  public static native String funcName9(byte[] in_bs);
  public static native String funcName10();

  
  public static native byte[] getMainKey();
  public static native void setMainKey(byte[] key);
  
  public static native String getTransKey(String mark, String key, String src, String part1, String part2, String part3);
  
}
