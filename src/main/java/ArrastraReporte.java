/*
 * Drag handler of the report layout drawing. The first drag event inside a box starts dragging
 * that box, and later events only move the blue outline that the drawing paints.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ArrastraReporte extends MouseMotionAdapter {
    final Cas.DibujaRep rep;

    ArrastraReporte(final Cas.DibujaRep rep) {
        this.rep = rep;
    }

    public void mouseDragged(final MouseEvent e) {
        final int x = e.getX();
        // Adds the scroll offset so y is in the same coordinates as the boxes in RC.
        final int y = e.getY() + rep.decy;
        if (rep.HayDrag) {
            rep.XD = x;
            rep.YD = y;
            rep.repaint();
            return;
        }

        for (int i = 0; i < rep.RC.length; i++) {
            if (rep.RC[i].contains(x, y)) {
                rep.HayDrag = true;
                rep.sv = i;
                rep.XD = x;
                // IX and IY keep the point inside the box where it was grabbed, so the outline
                // follows that point.
                rep.IX = x - rep.RC[i].x;
                rep.YD = y;
                rep.IY = y - rep.RC[i].y;
                rep.WD = rep.RC[i].width;
                rep.HD = rep.RC[i].height;
                rep.repaint();
            }
        }
    }
}
