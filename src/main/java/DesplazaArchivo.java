/*
 * Copies JSB's value into the drawing offset decy and repaints, so each scroll change redraws at
 * the new offset.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DesplazaArchivo implements ChangeListener {
    final Cas.DibujaArc arc;

    DesplazaArchivo(final Cas.DibujaArc arc) {
        this.arc = arc;
    }

    public void stateChanged(final ChangeEvent e) {
        arc.decy = arc.JSB.getValue();
        arc.repaint();
    }
}
