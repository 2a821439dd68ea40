/*
 * Drives the Logist2 program end to end in real AWT windows. Each test starts it through main and
 * finds the showing Logist2Gui. It fills the five text fields and fires button actions or a mouse
 * press on the event thread, then checks the data viewer, the saved .dat and .eps files and the
 * calculation arrays. File dialogs and confirmations are answered from a background thread that
 * polls the open windows. So answer must be called before the press or click that opens a dialog,
 * because press blocks until the handler returns.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

// Runs the program as Logist2.main starts it, in real windows (under Xvfb without a display)
public class Logist2Test {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Bounds each test, since shown loops until the expected window appears and would otherwise wait
   * forever.
   */
  @Rule public Timeout timeout = Timeout.seconds(60);
  Logist2Gui gui;
  /**
   * Written by the answering thread and read by the test thread, hence volatile.
   */
  volatile String offered; // the file name the last file dialog offered

  @Before public void start() {
    Logist2.main(new String[0]);
    // Relies on main having shown the window before it returns; otherwise gui stays null and the
    // test fails at its first use of it.
    for (Window w : Window.getWindows())
      if (w instanceof Logist2Gui && w.isShowing()) gui = (Logist2Gui) w;
  }

  @After public void stop() {
    // Disposing every window keeps the next test from finding this test's windows.
    for (Window w : Window.getWindows()) w.dispose();
  }

  @Test public void startOpensTheWindowWithItsFieldsAndButtons() {
    assertEquals("Logist2", gui.getTitle());
    int fields = 0;
    List<String> buttons = new ArrayList<>();
    for (Component c : gui.getComponents()) {
      if (c instanceof TextField) fields++;
      if (c instanceof Button) buttons.add(((Button) c).getLabel() + " " + c.isEnabled());
    }
    assertEquals(5, fields);
    // Desa stays disabled until a calculation has been made.
    assertEquals(Arrays.asList("Calcula true", "Desa false", "Abandona true"), buttons);
  }

  @Test public void calculaShowsTheTrajectoryAndEnablesDesa() throws Exception {
    calcula("2.8", "1", "500", "10", "40");
    assertTrue(gui.sdv.isShowing());
    assertEquals("Visor de dades", gui.sdv.getTitle());
    SimpleDataViewerSet set = gui.sdv.grf.cjt[0];
    assertEquals(40, set.n);
    for (int i = 0; i < 40; i++) {
      // The x values are the step indices 0 to 39.
      assertEquals(i, set.x[i], 0);
      assertEquals(gui.calcul.traj1[i], set.y[i], 0);
    }
    assertTrue(gui.c2.isEnabled());
  }

  @Test public void plotRangeHoldsTheFirstPoint() throws Exception {
    calcula("1.5", "1", "500", "700", "30");
    SimpleDataViewerPlot plot = gui.sdv.grf;
    // Waits at most 100 × 100 ms while ymax still holds 1, taken as not yet painted; the start
    // value 700 lies above the capacity 500, so the range must grow to include it.
    for (int i = 0; i < 100 && plot.ymax == 1; i++) Thread.sleep(100); // until painted
    assertTrue("ymax " + plot.ymax, plot.ymax >= 700);
  }

  @Test public void desaWritesOneLinePerStepAndAsksBeforeOverwriting() throws Exception {
    calcula("2.8", "1", "500", "10", "40");
    File f = new File(tmp.getRoot(), "dades.dat");
    // A cancelled dialog must write nothing, in the temporary folder or in the working directory.
    answer(null, null, null);
    press(gui.c2);
    assertEquals("sensenom.dat", offered);
    assertEquals(0, tmp.getRoot().list().length);
    assertFalse(new File("sensenom.dat").exists());
    answer(f, null, null);
    press(gui.c2);
    List<String> lines = Files.readAllLines(f.toPath());
    assertEquals(40, lines.size());
    Logist2Calculs c = gui.calcul;
    // Each line is the step index followed by traj1, traj2 and traj3, separated by spaces.
    assertEquals("7 " + c.traj1[7] + " " + c.traj2[7] + " " + c.traj3[7], lines.get(7));
    overwrite(f, Logist2DialegConfirmar.class, gui.c2);
    assertEquals(lines, Files.readAllLines(f.toPath()));
  }

  @Test public void clickOnThePlotWritesEps() throws Exception {
    calcula("2.8", "1", "500", "10", "40");
    File f = new File(tmp.getRoot(), "graf.eps");
    answer(f, null, null);
    click();
    assertEquals("sensenom.eps", offered);
    String eps = new String(Files.readAllBytes(f.toPath()));
    assertTrue(eps.startsWith("%!PS-Adobe-2.0 EPSF-2.0\n"));
    assertTrue(eps.endsWith("showpage\n\n"));
    // Splitting gives one more piece than there are occurrences, so one ellipse per point gives
    // 40.
    assertEquals(40, eps.split("0 360 DrawEllipse").length - 1);
    overwrite(f, SimpleDataViewerConfirm.class, null);
    assertEquals(eps, new String(Files.readAllBytes(f.toPath())));
  }

  @Test public void calculsFollowTheLogisticLaw() {
    Logist2Calculs c = new Logist2Calculs(2.8f, 0.5f, 500f, 10f, 200);
    // With rate 2.8 over 200 steps, traj1 settles at the capacity 500.
    assertEquals(500, c.traj1[199], 1e-6);
    for (int i = 0; i < 200; i++) {
      assertEquals(i * 0.5, c.traj2[i], 1e-12);
      double t = i * 0.5;
      // At i = 0, t is 0 and the formula gives 500 / (1 + 49) = 10, the start value.
      assertEquals(500 / (1 + (500 / 10.0 - 1) * Math.exp(-Math.log(2.8f) * t / 0.5)), c.traj3[i], 1e-9);
    }
  }

  // An existing file stays after "Cancel.la" and is written again after "D'acord"
  void overwrite(File f, Class<?> confirm, Button b) throws Exception {
    // The "old" content shows whether the cancelled attempt left the file untouched.
    Files.write(f.toPath(), "old".getBytes());
    answer(f, confirm, "Cancel.la");
    // A null button selects the EPS path, which a click on the plot starts.
    if (b != null) press(b); else click();
    assertEquals("old", new String(Files.readAllBytes(f.toPath())));
    answer(f, confirm, "D'acord");
    if (b != null) press(b); else click();
  }

  void calcula(String... values) throws Exception {
    TextField[] fields = {gui.a1, gui.a2, gui.a3, gui.a4, gui.a5};
    for (int i = 0; i < values.length; i++) fields[i].setText(values[i]);
    press(gui.c1);
  }

  static void press(Button b) throws Exception {
    // Dispatching inside invokeAndWait runs the handler on the event thread, as a real press
    // would, and returns only after the handler finishes.
    EventQueue.invokeAndWait(() ->
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
  }

  void click() throws Exception {
    Component c = gui.sdv.tpt;
    EventQueue.invokeAndWait(() -> c.dispatchEvent(
        new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 100, 100, 1, false)));
  }

  // Answers as a user would: the file dialog (null file: cancelled), then the confirmation, if any
  void answer(File f, Class<?> confirm, String button) {
    new Thread(() -> {
      try {
        FileDialog fd = (FileDialog) shown(FileDialog.class);
        offered = fd.getFile();
        if (f != null) fd.setDirectory(f.getParent() + File.separator);
        fd.setFile(f == null ? null : f.getName());
        // Hiding ends the modal dialog with the file set above, or with null, which reads as a
        // cancel.
        fd.hide();
        if (confirm == null) return;
        // Presses each button of the confirmation whose label matches.
        for (Component c : shown(confirm).getComponents())
          if (c instanceof Button && ((Button) c).getLabel().equals(button)) press((Button) c);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }).start();
  }

  static Window shown(Class<?> type) throws InterruptedException {
    while (true) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()) {
          // A short pause so the native dialog is up before it is driven.
          Thread.sleep(300); // let the native dialog come up
          return w;
        }
      Thread.sleep(50);
    }
  }
}
