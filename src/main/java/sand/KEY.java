/*
 * Wraps an object that lives on the Go side, identified by an integer reference number registered
 * with Seq. Both constructors track that reference, and incRefnum raises its count before the
 * object is passed back to Go. No fields are compared, so equals accepts any KEY and hashCode is
 * constant.
 */
package sand;

import go.Seq;

import java.util.Arrays;

public final class KEY implements Seq.Proxy {
  static { Sand.touch(); }
  
  private final int refnum;
  
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  KEY(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Asks the native side for a new object and keeps its reference number.
   */
  public KEY() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof KEY)) {
      return false;
    }
    KEY that = (KEY)o;
    return true;
  }
  
  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] {
    });
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("KEY").append("{");
    return b.append("}").toString();
  }

  private static native int __New();
}
