import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Scrollbar listener for the file layout; stores the offset and redraws.
 */
class Cas$44 implements ChangeListener {
    final Cas.DibujaArc arc;

    Cas$44(final Cas.DibujaArc arc) {
        this.arc = arc;
    }

    public void stateChanged(final ChangeEvent e) {
        arc.decy = arc.JSB.getValue();
        arc.repaint();
        return;
    }
}
