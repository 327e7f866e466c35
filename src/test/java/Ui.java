import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test thread: every action runs on the EDT, and a modal dialog
 * it opens is waited for, not blocked on.
 */
final class Ui {
    private Ui() {
    }

    /** Cas that records its errors instead of showing them. */
    static class CasPrueba extends Cas {
        private static final long serialVersionUID = 1L;
        final List<String> Errores = new ArrayList<>();

        @Override
        void Error(final int N, final String L1, final String L2, final String L3) {
            // A null L3 shows as "null" in the recorded text.
            Errores.add("Error " + N + ": " + L1 + " | " + L2 + " | " + L3);
        }

        String UltimoError() {
            return Errores.isEmpty() ? null : Errores.get(Errores.size() - 1);
        }
    }

    /** The main window on the shipped dictionary, shown. */
    static CasPrueba cas() {
        return edt(() -> {
            final CasPrueba C = new CasPrueba();
            C.LeeDiccionario(new File("datos/ejemplo.dic"));
            C.pack();
            C.setVisible(true);
            return C;
        });
    }

    static <T> T edt(final Supplier<T> S) {
        final AtomicReference<T> R = new AtomicReference<>();
        // The value is set on the EDT before haz returns, so get() below sees it.
        haz(() -> R.set(S.get()));
        return R.get();
    }

    /** Runs R on the EDT and waits for it and for what it queued; a modal dialog it opens stays. */
    static void haz(final Runnable R) {
        try {
            // R is queued and then an empty task is waited on. A modal dialog opened by R runs its
            // own event loop, which still runs the empty task, so the wait ends while the dialog
            // stays open. invokeAndWait(R) would block until the dialog closed.
            SwingUtilities.invokeLater(R);
            SwingUtilities.invokeAndWait(() -> { });
        } catch (final Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The showing dialog of that title, waited for. */
    static JDialog dialogo(final String Titulo) {
        // Up to 500 tries, each one EDT round trip.
        for (int i = 0; i < 500; i++) {
            for (final Window W : Window.getWindows()) {
                if ((W instanceof JDialog) && W.isShowing() && Titulo.equals(((JDialog) W).getTitle())) {
                    return (JDialog) W;
                }
            }
            haz(() -> { });
        }
        throw new AssertionError("no se abrio " + Titulo);
    }

    /** The help text shown, read and closed. */
    static String ayuda() {
        final JOptionPane OP = partes(dialogo("Ayuda"), JOptionPane.class).get(0);
        // Setting the value closes the option pane's dialog.
        haz(() -> OP.setValue(JOptionPane.OK_OPTION));
        return (String) OP.getMessage();
    }

    static <T> List<T> partes(final Container C, final Class<T> K) {
        final List<T> L = new ArrayList<>();
        // The search is depth-first in component order, so get(0) is the first match in that
        // order.
        for (final Component X : C.getComponents()) {
            if (K.isInstance(X)) {
                L.add(K.cast(X));
            }
            if (X instanceof Container) {
                L.addAll(partes((Container) X, K));
            }
        }
        return L;
    }

    static void clic(final Container C, final String Texto) {
        final AbstractButton B = partes(C, AbstractButton.class).stream().filter(X -> Texto.equals(X.getText())).findFirst().orElse(null);
        assertNotNull("no hay " + Texto, B);
        haz(B::doClick);
    }

    /** The constant field of a calculation dialog: its first text field. */
    static JTextField constante(final JDialog JD) {
        return partes(JD, JTextField.class).get(0);
    }

    /** The first list of a dialog: the fields, or the levels in the level dialog. */
    static JList lista(final JDialog JD) {
        return partes(JD, JList.class).get(0);
    }

    /** Selects the element of that text in the list. */
    static void elige(final JList L, final String Texto) {
        haz(() -> {
            for (int i = 0; i < L.getModel().getSize(); i++) {
                if (Texto.equals(String.valueOf(L.getModel().getElementAt(i)))) {
                    L.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("no hay " + Texto);
        });
    }

    /** Types T in the field and presses Enter. */
    static void escribe(final JTextField F, final String T) {
        haz(() -> {
            F.setText(T);
            F.postActionEvent();
        });
    }

    static void raton(final Component C, final int Id, final int X, final int Y, final int Boton) {
        // Drags carry BUTTON1_DOWN_MASK so handlers see the left button held; other events carry
        // no modifiers.
        final int Mod = (Id == MouseEvent.MOUSE_DRAGGED) ? InputEvent.BUTTON1_DOWN_MASK : 0;
        haz(() -> C.dispatchEvent(new MouseEvent(C, Id, System.currentTimeMillis(), Mod, X, Y, 1, false, Boton)));
    }

    /**
     * Selects Campo in the main window, Calculo, and the kind Tipo; returns the dialog it opens, or
     * null when the kind is refused.
     */
    static JDialog calculo(final CasPrueba C, final String Campo, final String Tipo) {
        elige(C.JLCampos, Campo);
        clic(C.getContentPane(), "Calculo");
        final JDialog JDT = dialogo("Tipo de calculo");
        // The error count before the clicks tells a refused kind (count grew) from an accepted
        // one.
        final int N = C.Errores.size();
        clic(JDT, Tipo);
        clic(JDT, "Aceptar");
        // The calculation dialog's title is NomCal[CFValor].
        return (C.Errores.size() > N) ? null : dialogo(Cas.NomCal[C.CFValor]);
    }

    static void cierraTodo() {
        haz(() -> {
            for (final Window W : Window.getWindows()) {
                // Every window is disposed, hidden ones included, so no dialog is left for the
                // next test.
                W.dispose();
            }
        });
    }
}
