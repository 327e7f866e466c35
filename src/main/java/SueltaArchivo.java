/*
 * Ends a drag of a file box. If the mouse is released over another box, the dragged box's OrdDes
 * is set next to that box's and Cambio is called; otherwise the drag is dropped and the panel
 * repainted.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SueltaArchivo extends MouseAdapter {
    final Cas.DibujaArc arc;

    SueltaArchivo(final Cas.DibujaArc arc) {
        this.arc = arc;
    }

    public void mouseReleased(final MouseEvent e) {
        final int x = e.getX();
        final int y = e.getY() + arc.decy;
        if (!arc.HayDrag) {
            return;
        }

        for (int i = 0; i < arc.RC.length; i++) {
            if ((i != arc.sv) && arc.RCX[i].contains(x, y)) {
                // OrdDes becomes one more than the target's when the dragged box lies left of it
                // on the same row, and one less otherwise; for a target with 4 it becomes 5 or 3.
                arc.VSCO[arc.sv].OrdDes = arc.VSCO[i].OrdDes + (((arc.RC[arc.sv].x < arc.RC[i].x) & (arc.RC[arc.sv].y == arc.RC[i].y)) ? 1 : -1);
                arc.HayDrag = false;
                arc.Cambio();
                return;
            }
        }
        arc.HayDrag = false;
        arc.repaint();
    }
}
