/*
 * Ends a drag in the report layout. Releasing over another box of the same GrpRC group moves the
 * dragged box's OrdDes next to it, and releasing over the box itself adjusts its SepDes; either
 * way Cambio is called. A release anywhere else just ends the drag with a repaint.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SueltaReporte extends MouseAdapter {
    final Cas.DibujaRep rep;

    SueltaReporte(final Cas.DibujaRep rep) {
        this.rep = rep;
    }

    public void mouseReleased(final MouseEvent e) {
        final int x = e.getX();
        final int y = e.getY() + rep.decy;
        if (!rep.HayDrag) {
            return;
        }

        for (int i = 0; i < rep.RC.length; i++) {
            if ((rep.GrpRC[rep.sv] == rep.GrpRC[i]) && rep.RCX[i].contains(x, y)) {
                if (i == rep.sv) {
                    // dropped on itself: the horizontal shift changes the separation
                    final int dif = (x - rep.IX) - rep.RC[i].x;
                    // The shift is scaled to tenths of a column over DimX. Tenths from -9 to -4
                    // and from 4 to 9 round to a full column, while -3 to 3 give no change. For
                    // example, 5 becomes 10 and adds 1 to SepDes, which is never left below 0.
                    int val = (dif * rep.TotColRep * 10) / rep.DimX;
                    if ((val > -10) & (val < -3)) {
                        val = -10;
                    }
                    if ((val > 3) & (val < 10)) {
                        val = 10;
                    }
                    rep.VSCO[i].SepDes += val / 10;
                    if (rep.VSCO[i].SepDes < 0) {
                        rep.VSCO[i].SepDes = 0;
                    }
                } else {
                    // Lands one after the target when dragged from its left on the same row,
                    // otherwise one before.
                    rep.VSCO[rep.sv].OrdDes = rep.VSCO[i].OrdDes + (((rep.RC[rep.sv].x < rep.RC[i].x) & (rep.RC[rep.sv].y == rep.RC[i].y)) ? 1 : -1);
                }
                rep.HayDrag = false;
                rep.Cambio();
                return;
            }
        }
        rep.HayDrag = false;
        rep.repaint();
    }
}
