/*
 * Checks the calculation dialogs opened through Ui.calculo on a window loaded with the shipped
 * dictionary. Each test builds the expression step by step, then checks what accepting it does:
 * the field appended to Campos, the text written to JTADef, the expression kept in CFCal, and
 * which errors were recorded. Refused steps are checked by the last recorded error and by the step
 * counter CFPaso.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Operations, date operations and calculations by level. */
public class CalculoTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own freshly
     * loaded and shown window.
     */
    private final Ui.CasPrueba C = Ui.cas();

    /**
     * Disposing every window keeps dialogs that a test leaves open, as errores does, from being
     * found by the next test.
     */
    @After
    public void cierra() {
        Ui.cierraTodo();
    }

    private static List<String> Elementos(final JList L) {
        final List<String> E = new ArrayList<>();
        for (int i = 0; i < L.getModel().getSize(); i++) {
            E.add(String.valueOf(L.getModel().getElementAt(i)));
        }
        return E;
    }

    @Test
    public void operacion() {
        // Operands and operators alternate after the chosen field INGRESO: an operator, the
        // constant 2, an operator, then EDAD from the list. The definition text lists them in that
        // same order.
        final JDialog JD = Ui.calculo(C, "INGRESO", "Operacion");
        Ui.clic(JD, "multiplicar");
        Ui.escribe(Ui.constante(JD), "2");
        Ui.clic(JD, "sumar");
        Ui.elige(Ui.lista(JD), "EDAD");
        Ui.clic(JD, "Aceptar");
        // Accepting appends the new field at the end of Campos. Its name joins the kind of
        // calculation and the first field.
        final Cas.VarSCO V = C.Campos.lastElement();
        assertEquals("Operacion INGRESO", V.NomVar);
        assertTrue(Cas.EsNumerico(V.Tipo));
        assertEquals("Operacion INGRESO (Operacion): [INGRESO, *, 2, +, EDAD]\n", C.JTADef.getText());
        assertEquals(List.of(), C.Errores);
    }

    @Test
    public void operacionConFechas() {
        JDialog JD = Ui.calculo(C, "FECNAC", "Operacion con fechas");
        Ui.clic(JD, "sumar dias");
        // The operation just given can be changed before the second operand.
        Ui.clic(JD, "restar, obtener años");
        Ui.escribe(Ui.constante(JD), "01/01/2000");
        Ui.clic(JD, "Aceptar");
        // Pressing 'restar, obtener años' after 'sumar dias' replaces the operation, so the code 6
        // is stored. The second run below keeps 'sumar dias' and stores 5.
        assertEquals("[FECNAC, 6, 01/01/2000]", C.CFCal.toString());
        assertTrue(Cas.EsNumerico(C.Campos.lastElement().Tipo));

        JD = Ui.calculo(C, "FECNAC", "Operacion con fechas");
        Ui.clic(JD, "sumar dias");
        Ui.elige(Ui.lista(JD), "EDAD");
        Ui.clic(JD, "Aceptar");
        assertEquals("[FECNAC, 5, EDAD]", C.CFCal.toString());
        // A date plus days keeps type 6, which CasTest shows SacarTipo names Fecha. The years
        // difference above is numeric instead.
        assertEquals(6, C.Campos.lastElement().Tipo);
        // 14 rows: the 12 dictionary fields plus the two fields created in this test.
        assertEquals(14, C.MDTC.getRowCount());
        assertEquals(List.of(), C.Errores);
    }

    @Test
    public void porNivel() {
        final JDialog JD = Ui.calculo(C, "INGRESO", "Acumulado");
        // Acumulado offers a whole-file choice before the dictionary levels, while Porcentaje
        // below offers only the levels.
        assertEquals(List.of("Todo el archivo", "Vivienda", "Persona"), Elementos(Ui.lista(JD)));
        Ui.elige(Ui.lista(JD), "Vivienda");
        Ui.clic(JD, "Aceptar");
        final Cas.VarSCO V = C.Campos.lastElement();
        assertEquals("Acumulado INGRESO, Por Vivienda", V.NomVar);
        // Vivienda is the first dictionary level and gives level 0.
        assertEquals(0, V.Niv);
        assertEquals(V, C.MDTE.getValueAt(C.MDTE.getRowCount() - 1, 0));

        final JDialog JDP = Ui.calculo(C, "SALDO", "Porcentaje");
        assertEquals(List.of("Vivienda", "Persona"), Elementos(Ui.lista(JDP)));
        Ui.elige(Ui.lista(JDP), "Persona");
        // Selecting the level alone already rewrites the proposed name in the dialog's first text
        // field, before Aceptar.
        assertEquals("Porcentaje SALDO, Por Persona", Ui.partes(JDP, JTextField.class).get(0).getText());
    }

    @Test
    public void errores() {
        JDialog JD = Ui.calculo(C, "INGRESO", "Operacion");
        Ui.clic(JD, "restar");
        Ui.clic(JD, "Aceptar");
        // Aceptar with an operator pending and no second operand records error 7 and leaves the
        // dialog open for the missing operand.
        assertEquals("Error 7: Se pidio una operacion | No se termino de definirla | null", C.UltimoError());
        assertTrue(JD.isShowing());
        Ui.escribe(Ui.constante(JD), "dos");
        // The text 'dos' is not a valid number and is refused, and the dialog stays at step 2.
        assertTrue(C.UltimoError(), C.UltimoError().startsWith("Error 7: La constante \"dos\" NO es valida"));
        assertEquals(2, C.CFPaso);
        Ui.haz(JD::dispose);

        // A text field is refused for Operacion, so Ui.calculo sees the new error and returns null
        // without waiting for a dialog.
        assertNull(Ui.calculo(C, "NOMBRE", "Operacion"));
        assertTrue(C.UltimoError(), C.UltimoError().startsWith("Error 2: Operacion pide un campo numerico"));

        JD = Ui.calculo(C, "FECNAC", "Operacion con fechas");
        Ui.clic(JD, "restar, obtener dias");
        Ui.escribe(Ui.constante(JD), "31/02/2020");
        // 31/02/2020 is not a real calendar date, so it is refused as not a Fecha.
        assertTrue(C.UltimoError(), C.UltimoError().contains("se esperaba: Fecha"));
        Ui.haz(JD::dispose);
        JD = Ui.calculo(C, "FECNAC", "Operacion con fechas");
        Ui.clic(JD, "sumar meses");
        Ui.elige(Ui.lista(JD), "FECNAC");
        // Adding months needs a numeric second field, so picking the date FECNAC is refused and
        // the step stays at 2.
        assertTrue(C.UltimoError(), C.UltimoError().contains("El segundo campo deber ser tipo numerico"));
        assertEquals(2, C.CFPaso);
        Ui.haz(JD::dispose);

        JD = Ui.calculo(C, "EDAD", "Conteo");
        Ui.clic(JD, "Aceptar");
        // Conteo cannot be accepted until a level is chosen.
        assertEquals("Error 6: Se pidio un calculo | NO se selecciono ningun nivel | null", C.UltimoError());
        Ui.clic(JD, "Ayuda");
        assertEquals(C.SacarAyuda("ACFCo"), Ui.ayuda());
        // Still the 12 dictionary fields: none of the refused definitions added a field.
        assertEquals(12, C.Campos.size());
    }
}
