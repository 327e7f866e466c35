/*
 * Drives the kind-of-calculation chooser and the filter and condition dialogs on the shipped
 * dictionary. It checks the expressions held in CFFil and CFCal, the definition written to JTADef,
 * the field a condition creates, and the error each wrong step records. Refused steps leave the
 * stored expression and CFPaso where they were, so a test can keep building after an error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/** Kind of calculation, filters and conditions. */
public class CondicionTest {
    private final Ui.CasPrueba C = Ui.cas();

    @After
    public void cierra() {
        Ui.cierraTodo();
    }

    @Test
    public void tipoDeCalculo() {
        Ui.elige(C.JLCampos, "SEXO");
        Ui.clic(C.getContentPane(), "Calculo");
        final JDialog JDT = Ui.dialogo("Tipo de calculo");
        // Aceptar with no kind chosen records error 2 and keeps the chooser open. Its help text
        // comes from key ACFSel.
        Ui.clic(JDT, "Aceptar");
        assertTrue(C.UltimoError(), C.UltimoError().startsWith("Error 2: "));
        assertTrue(JDT.isShowing());
        Ui.clic(JDT, "Ayuda");
        assertEquals(C.SacarAyuda("ACFSel"), Ui.ayuda());
        Ui.clic(JDT, "Condicion (Si/No)");
        Ui.clic(JDT, "Aceptar");
        Ui.dialogo("Condicion");
        // CFValor 8 is the index that Ui.calculo uses in NomCal to find the dialog's title.
        assertEquals(8, C.CFValor);
    }

    @Test
    public void filtro() {
        final JDialog JD = Ui.calculo(C, "SEXO", "Seleccion (filtro)");
        Ui.clic(JD, "=");
        // For SEXO the constant can be picked from CFListaTab, and its label '2 Mujer' goes into
        // the filter as it is shown.
        Ui.elige(C.CFListaTab, "2 Mujer");
        Ui.clic(JD, "Y");
        Ui.elige(Ui.lista(JD), "EDAD");
        Ui.clic(JD, ">=");
        // The leading space is dropped: the stored filter holds 18.
        Ui.escribe(Ui.constante(JD), " 18");
        // Choosing Persona in CFJLIRX adds 'nivel Persona' to the definition.
        Ui.elige(C.CFJLIRX, "Persona");
        Ui.clic(JD, "Aceptar");
        assertEquals("Seleccion SEXO (Seleccion): [SEXO, =, 2 Mujer, Y, EDAD, >=, 18], nivel Persona\n", C.JTADef.getText());
        assertEquals(List.of(), C.Errores);
    }

    @Test
    public void condicionCreaUnCampo() {
        final JDialog JD = Ui.calculo(C, "OBSERV", "Condicion (Si/No)");
        Ui.clic(JD, "=P (contiene)");
        Ui.escribe(Ui.constante(JD), "casa");
        // The new field's name is taken from CFJTVar.
        Ui.haz(() -> C.CFJTVar.setText("TieneCasa"));
        Ui.clic(JD, "Aceptar");
        final Cas.VarSCO V = C.Campos.lastElement();
        assertEquals("TieneCasa", V.NomVar);
        assertEquals(1, V.Niv);
        // The created field is appended to both MDTC and MDTE, so it can be reported and written
        // out like a dictionary field.
        assertEquals(V, C.MDTC.getValueAt(C.MDTC.getRowCount() - 1, 0));
        assertEquals(V, C.MDTE.getValueAt(C.MDTE.getRowCount() - 1, 0));
        assertEquals("TieneCasa (Condicion): [OBSERV, =P, casa]\n", C.JTADef.getText());
    }

    @Test
    public void erroresDelFiltro() {
        final JDialog JD = Ui.calculo(C, "SEXO", "Seleccion (filtro)");
        Ui.escribe(Ui.constante(JD), "1");
        // A constant given before any comparison is refused with error 3, and the message shows
        // CFLetOrd.
        assertEquals("Error 3: Se debe dar la comparacion a realizar | " + C.CFLetOrd + " | null", C.UltimoError());
        Ui.clic(JD, "=");
        Ui.elige(Ui.lista(JD), "NOMBRE");
        // Comparing SEXO with the alphanumeric NOMBRE is refused.
        assertTrue(C.UltimoError(), C.UltimoError().contains("y el segundo es Alfanumerico"));
        Ui.escribe(Ui.constante(JD), "uno");
        assertEquals("Error 3: La constante \"uno\" NO es valida, se esperaba: Entero | La constante para el campo SEXO. | null", C.UltimoError());
        // After these refusals the filter still holds only the field and the comparison.
        assertEquals("[SEXO, =]", C.CFFil.toString());
        Ui.escribe(Ui.constante(JD), "1");
        Ui.clic(JD, "Aceptar");
        // Even with a full comparison [SEXO, =, 1], Aceptar records a filter error here.
        assertTrue(C.UltimoError(), C.UltimoError().startsWith("Error 3: Se pidio un filtro"));

        // A first field replaced at step 5 drives the checks that follow.
        Ui.clic(JD, "O");
        Ui.elige(Ui.lista(JD), "EDAD");
        // Choosing OBSERV right after EDAD replaces it, so the filter ends with OBSERV and =P and
        // holds no EDAD.
        Ui.elige(Ui.lista(JD), "OBSERV");
        Ui.clic(JD, "=P (contiene)");
        assertEquals("[SEXO, =, 1, O, OBSERV, =P]", C.CFFil.toString());

        final JTextArea JTA = Ui.partes(JD, JTextArea.class).get(0);
        // A right-button press on the dialog's text area shows the ACFTexto help.
        Ui.raton(JTA, MouseEvent.MOUSE_PRESSED, 5, 5, MouseEvent.BUTTON3);
        assertEquals(C.SacarAyuda("ACFTexto"), Ui.ayuda());
    }

    @Test
    public void erroresDeLaCondicion() {
        JDialog JD = Ui.calculo(C, "OBSERV", "Condicion (Si/No)");
        Ui.clic(JD, "=");
        // = on a text field is refused at step 1.
        assertTrue(C.UltimoError(), C.UltimoError().startsWith("Error 5: Operaciones NO son posibles en campo Texto"));
        assertEquals(1, C.CFPaso);
        Ui.haz(JD::dispose);

        JD = Ui.calculo(C, "FOLIO", "Condicion (Si/No)");
        Ui.clic(JD, "=");
        Ui.elige(Ui.lista(JD), "CUARTOS");
        // For FOLIO the second operand may only be a constant. '12a' is refused as not numeric,
        // and '12' completes CFCal.
        assertTrue(C.UltimoError(), C.UltimoError().contains("El segundo solo puede ser una constante"));
        Ui.escribe(Ui.constante(JD), "12a");
        assertTrue(C.UltimoError(), C.UltimoError().endsWith("| La constante para el campo FOLIO debe ser numerica. | null"));
        Ui.escribe(Ui.constante(JD), "12");
        assertEquals("[FOLIO, =, 12]", C.CFCal.toString());
        // A blank name is refused, so no field is added: Campos stays at 12 and JTADef stays
        // empty.
        Ui.haz(() -> C.CFJTVar.setText("  "));
        Ui.clic(JD, "Aceptar");
        assertEquals("Error 5: Se pidio un campo nuevo | NO se dio su nombre | null", C.UltimoError());
        assertEquals(12, C.Campos.size());
        assertEquals("", C.JTADef.getText());
    }
}
