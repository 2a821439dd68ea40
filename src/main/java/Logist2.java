/**
 * Builds the parameter window, lays out its controls, then shows it.
 */
class Logist2 {

  public static void main(String args[]) {
    Logist2Gui f = new Logist2Gui("Logist2");
    f.init();
    f.show();
  }
}
