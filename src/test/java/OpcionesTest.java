/*
 * Exercises the report and file option dialogs. Tooltips of TablaReporte and TablaArchivo cells
 * are read through made-up mouse moves, and the boxes that DibujaRep and DibujaArc draw are
 * reordered and shifted by made-up drags. Options accepted in one opening must still be there when
 * the dialogs are reopened. Caja finds a field's position in VSCO, and RC is indexed by that same
 * position. Each Arrastra presses two pixels inside a box, drags and releases on the event thread.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

/** Report and file options with their drawings. */
public class OpcionesTest {
    private final Ui.CasPrueba C = Ui.cas();

    @After
    public void cierra() {
        Ui.cierraTodo();
    }

    private static String Tip(final JTable JT, final int R, final int K) {
        return Ui.edt(() -> {
            final Rectangle Q = JT.getCellRect(R, K, false);
            // The point is two pixels inside the cell, so rowAtPoint and columnAtPoint land on
            // that cell. The tooltip is asked for directly, with no hover delay.
            return JT.getToolTipText(new MouseEvent(JT, MouseEvent.MOUSE_MOVED, 0, 0, Q.x + 2, Q.y + 2, 0, false));
        });
    }

    private static String Orden(final Cas.DibujaRep D) {
        return Arrays.toString(D.VSCO);
    }

    private static int Caja(final Cas.DibujaRep D, final String Campo) {
        // Gives the index of the first box whose field name matches. get throws when that field is
        // not drawn.
        return Arrays.asList(D.VSCO).indexOf(Arrays.stream(D.VSCO).filter(V -> V.NomVar.equals(Campo)).findFirst().get());
    }

    /** Drags the box of Campo by dx, dy from a point inside it, and drops it there. */
    private static void Arrastra(final Cas.DibujaRep D, final String Campo, final int dx, final int dy) {
        final Rectangle Q = D.RC[Caja(D, Campo)];
        // The first drag event is at the start point, so the drag begins inside the box.
        Ui.raton(D, MouseEvent.MOUSE_DRAGGED, Q.x + 2, Q.y + 2, MouseEvent.BUTTON1);
        Ui.raton(D, MouseEvent.MOUSE_DRAGGED, Q.x + 2 + dx, Q.y + 2 + dy, MouseEvent.BUTTON1);
        Ui.raton(D, MouseEvent.MOUSE_RELEASED, Q.x + 2 + dx, Q.y + 2 + dy, MouseEvent.BUTTON1);
    }

    /** Drags the box of Campo onto the box of Sobre. */
    private static void Arrastra(final Cas.DibujaRep D, final String Campo, final String Sobre) {
        final Rectangle Q = D.RC[Caja(D, Campo)];
        final Rectangle S = D.RC[Caja(D, Sobre)];
        // The drop point is one pixel right of the target's left edge at the same height. For
        // example, Q.x 100 and S.x 300 give dx 201, so the release lands at x 303.
        Arrastra(D, Campo, S.x - Q.x + 1, S.y - Q.y);
    }

    @Test
    public void reporte() {
        Ui.clic(C.getContentPane(), "Reporte");
        final JDialog JD = Ui.dialogo("Opciones del reporte");
        final JTable JT = Ui.partes(JD, TablaReporte.class).get(0);
        final Cas.DibujaRep D = Ui.partes(JD, Cas.DibujaRep.class).get(0);
        // FOLIO in row 0 has no conversion table, so column 3 does not apply. SEXO in row 6 has
        // one and prints its value by default.
        assertEquals("Campo seleccionado: FOLIO, renglon con sus datos de impresion", Tip(JT, 0, 0));
        assertEquals("Letrero en reporte \"FOLIO\" del campo FOLIO, se puede cambiar.", Tip(JT, 0, 2));
        assertEquals("Esta opcion NO es aplicable al campo \"FOLIO\" por NO tener tabla", Tip(JT, 0, 3));
        assertEquals("Para el campo \"SEXO\" se imprime su valor, de 'clik' para convertir con tabla", Tip(JT, 6, 3));
        assertEquals("El campo:FOLIO se imprime con font Monospaced de 12 puntos, normal", Tip(JT, 0, 4));
        assertEquals("El campo:FOLIO se imprime con una longitud de 5", Tip(JT, 0, 5));
        // 12 boxes, one for each dictionary field, while every field is printed.
        assertEquals(12, D.RC.length);

        Ui.haz(() -> JT.setValueAt(Boolean.FALSE, 11, 1));
        Ui.haz(() -> JT.setValueAt(20, 0, 5));
        // With printing off for OBSERV in row 11, column 2 gives the not-printed warning, while
        // column 1 still offers to put it back.
        assertEquals("El campo: OBSERV NO se imprime, estos datos NO se usan", Tip(JT, 11, 2));
        assertEquals("OBSERV NO se incluye en el reporte, de 'clik' para poner en reporte.", Tip(JT, 11, 1));
        // OBSERV is gone from the drawing.
        assertEquals("[FOLIO, CUARTOS, INGRESO, HORAVISITA, TIPOVIV, NOMBRE, SEXO, EDAD, CAMBIOPESO, SALDO, FECNAC]", Orden(D));
        // Box width follows the length: a length of 20 gives 20 * DimX / TotColRep pixels,
        // multiplied before the integer division.
        assertEquals(20 * D.DimX / D.TotColRep, D.RC[0].width);

        // SALDO, dropped onto EDAD, takes EDAD's place before it.
        Arrastra(D, "SALDO", "EDAD");
        assertEquals("[FOLIO, CUARTOS, INGRESO, HORAVISITA, TIPOVIV, NOMBRE, SEXO, SALDO, EDAD, CAMBIOPESO, FECNAC]", Orden(D));
        Arrastra(D, "CUARTOS", "NOMBRE");
        // Dropping CUARTOS onto NOMBRE leaves the order unchanged.
        assertEquals("[FOLIO, CUARTOS, INGRESO, HORAVISITA, TIPOVIV, NOMBRE, SEXO, SALDO, EDAD, CAMBIOPESO, FECNAC]", Orden(D));
        final int X = D.RC[Caja(D, "EDAD")].x;
        // A 25-pixel move to the right gives EDAD a SepDes of 3 and shifts its box by two columns'
        // width.
        Arrastra(D, "EDAD", 25, 0);
        assertEquals(3, D.VSCO[Caja(D, "EDAD")].SepDes);
        assertEquals(X + (2 * D.DimX / D.TotColRep), D.RC[Caja(D, "EDAD")].x);

        for (int i = 0; i < 11; i++) {
            final int R = i;
            // Every remaining field is made TotColRep long, so the drawing can be scrolled;
            // setting JSB to 40 moves decy to 40.
            Ui.haz(() -> JT.setValueAt(D.TotColRep, R, 5));
        }
        Ui.haz(() -> D.JSB.setValue(40));
        assertEquals(40, D.decy);
    }

    @Test
    public void archivo() {
        Ui.clic(C.getContentPane(), "Archivo");
        final JDialog JD = Ui.dialogo("Opciones del archivo");
        final JTable JT = Ui.partes(JD, TablaArchivo.class).get(0);
        final Cas.DibujaArc D = Ui.partes(JD, Cas.DibujaArc.class).get(0);
        // TablaArchivo's columns run one to the left of TablaReporte's: 1 is inclusion, 2 is table
        // conversion and 3 is length.
        assertEquals("FOLIO SI se incluye en el archivo, de 'clik' para quitar del archivo.", Tip(JT, 0, 1));
        assertEquals("Para el campo \"SEXO\" se imprime su valor, de 'clik' para convertir con tabla", Tip(JT, 6, 2));
        assertEquals("El campo:FOLIO se escribe con una longitud de 5 si es tipo ASCII", Tip(JT, 0, 3));
        Ui.haz(() -> JT.setValueAt(Boolean.FALSE, 1, 1));
        assertEquals("El campo: CUARTOS NO se pasa a archivo, estos datos NO se usan", Tip(JT, 1, 0));
        assertEquals("[FOLIO, INGRESO, HORAVISITA, TIPOVIV, NOMBRE, SEXO, EDAD, CAMBIOPESO, SALDO, FECNAC, OBSERV]", Orden(D));

        // FOLIO, dropped onto NOMBRE, ends right after it in this drawing.
        Arrastra(D, "FOLIO", "NOMBRE");
        assertEquals("[INGRESO, HORAVISITA, TIPOVIV, NOMBRE, FOLIO, SEXO, EDAD, CAMBIOPESO, SALDO, FECNAC, OBSERV]", Orden(D));
        Arrastra(D, "SEXO", 3, 0);
        // A 3-pixel move gives SEXO a SepDes of 1. A 500-pixel move of OBSERV, past the last box,
        // leaves the order as it was.
        Arrastra(D, "OBSERV", 500, 0);
        assertEquals("[INGRESO, HORAVISITA, TIPOVIV, NOMBRE, FOLIO, SEXO, EDAD, CAMBIOPESO, SALDO, FECNAC, OBSERV]", Orden(D));
        assertEquals(1, D.VSCO[Caja(D, "SEXO")].SepDes);
    }

    @Test
    public void lasOpcionesDuran() {
        Ui.clic(C.getContentPane(), "Reporte");
        JDialog JD = Ui.dialogo("Opciones del reporte");
        final JTable JR = Ui.partes(JD, JTable.class).get(0);
        // A new label for FOLIO and CUARTOS taken out of the report, then in the file dialog the
        // third field taken out, each accepted before reopening.
        Ui.haz(() -> JR.setValueAt("Folio", 0, 2));
        Ui.haz(() -> JR.setValueAt(Boolean.FALSE, 1, 1));
        Ui.clic(JD, "Aceptar");
        Ui.clic(C.getContentPane(), "Archivo");
        JD = Ui.dialogo("Opciones del archivo");
        final JTable JA = Ui.partes(JD, JTable.class).get(0);
        Ui.haz(() -> JA.setValueAt(Boolean.FALSE, 2, 1));
        Ui.clic(JD, "Aceptar");

        Ui.clic(C.getContentPane(), "Reporte");
        JD = Ui.dialogo("Opciones del reporte");
        final JTable JR2 = Ui.partes(JD, JTable.class).get(0);
        assertEquals("Folio", JR2.getValueAt(0, 2));
        assertEquals(Boolean.FALSE, JR2.getValueAt(1, 1));
        // With one field taken out in each dialog, each drawing has 11 boxes.
        assertEquals(11, Ui.partes(JD, Cas.DibujaRep.class).get(0).RC.length);
        Ui.clic(JD, "Aceptar");
        Ui.clic(C.getContentPane(), "Archivo");
        JD = Ui.dialogo("Opciones del archivo");
        assertEquals(Boolean.FALSE, Ui.partes(JD, JTable.class).get(0).getValueAt(2, 1));
        assertEquals(11, Ui.partes(JD, Cas.DibujaArc.class).get(0).RC.length);
    }
}
