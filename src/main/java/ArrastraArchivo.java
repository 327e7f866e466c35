/*
 * Drag handler of the file layout drawing. The first drag event inside a box starts dragging that
 * box, and later events only move the blue outline that the drawing paints.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ArrastraArchivo extends MouseMotionAdapter {
    final Cas.DibujaArc arc;

    ArrastraArchivo(final Cas.DibujaArc arc) {
        this.arc = arc;
    }

    public void mouseDragged(final MouseEvent e) {
        final int x = e.getX();
        // Adds the scroll offset so y is in the same coordinates as the boxes in RC.
        final int y = e.getY() + arc.decy;
        if (arc.HayDrag) {
            arc.XD = x;
            arc.YD = y;
            arc.repaint();
            return;
        }

        for (int i = 0; i < arc.RC.length; i++) {
            if (arc.RC[i].contains(x, y)) {
                arc.HayDrag = true;
                arc.sv = i;
                arc.XD = x;
                // IX and IY keep the point inside the box where it was grabbed, so the outline
                // follows that point.
                arc.IX = x - arc.RC[i].x;
                arc.YD = y;
                arc.IY = y - arc.RC[i].y;
                arc.WD = arc.RC[i].width;
                arc.HD = arc.RC[i].height;
                arc.repaint();
            }
        }
    }
}
