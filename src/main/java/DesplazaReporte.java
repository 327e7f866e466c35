/*
 * Copies JSB's value into the drawing offset decy and repaints, so each scroll change redraws at
 * the new offset.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DesplazaReporte implements ChangeListener {
    final Cas.DibujaRep rep;

    DesplazaReporte(final Cas.DibujaRep rep) {
        this.rep = rep;
    }

    public void stateChanged(final ChangeEvent e) {
        rep.decy = rep.JSB.getValue();
        rep.repaint();
    }
}
