/*
 * Records the comparison operator chosen in a radio group into a filter (CFFil, when CFValor is 1)
 * or a calculation (CFCal) expression shared through calculos.cas. It is accepted only at step 1,
 * 2 or 5; otherwise the error text for the current step is shown and the group reset to ComNada.
 * The chosen button becomes CFOpCom 1 to 8 and is checked against the field type CFTipoX. The
 * operator is then echoed in the text area and stored as a symbol, and the sequence moves to step
 * 2 to wait for a constant, field or table value.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class EligeComparacion implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final String[] LetErr;
    private final JRadioButton ComNada;
    private final JRadioButton ComIG;
    private final JRadioButton ComNIG;
    private final JRadioButton ComMA;
    private final JRadioButton ComMAI;
    private final JRadioButton ComME;
    private final JRadioButton ComMEI;
    private final JRadioButton ComBPI;
    private final JRadioButton ComBPN;
    private final JList JLisVar;
    private final JTextField JTFC;
    private final JTextArea JTA;

    /**
     * LetErr holds one message per step and is indexed by CFPaso minus one when the step is
     * rejected.
     */
    EligeComparacion(final Cas.MetodoCalculos calculos, final String[] letErr, final JRadioButton comNada, final JRadioButton comIG, final JRadioButton comNIG, final JRadioButton comMA, final JRadioButton comMAI, final JRadioButton comME, final JRadioButton comMEI, final JRadioButton comBPI, final JRadioButton comBPN, final JList jLisVar, final JTextField jTFC, final JTextArea jTA) {
        this.calculos = calculos;
        LetErr = letErr;
        ComNada = comNada;
        ComIG = comIG;
        ComNIG = comNIG;
        ComMA = comMA;
        ComMAI = comMAI;
        ComME = comME;
        ComMEI = comMEI;
        ComBPI = comBPI;
        ComBPN = comBPN;
        JLisVar = jLisVar;
        JTFC = jTFC;
        JTA = jTA;
    }

    public void actionPerformed(final ActionEvent e) {
        if ((calculos.cas.CFPaso != 1) && (calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 5)) {
            calculos.cas.Error(calculos.cas.CFNumE, LetErr[calculos.cas.CFPaso - 1], calculos.cas.CFLetOrd, null);
            ComNada.setSelected(true);
            return;
        }

        // Reset to 0 so that no operator is kept when only ComNada is selected; each later test
        // overwrites it, giving ComIG 1 through ComBPN 8.
        calculos.cas.CFOpCom = 0;
        if (ComIG.isSelected()) {
            calculos.cas.CFOpCom = 1;
        }
        if (ComNIG.isSelected()) {
            calculos.cas.CFOpCom = 2;
        }
        if (ComMA.isSelected()) {
            calculos.cas.CFOpCom = 3;
        }
        if (ComMAI.isSelected()) {
            calculos.cas.CFOpCom = 4;
        }
        if (ComME.isSelected()) {
            calculos.cas.CFOpCom = 5;
        }
        if (ComMEI.isSelected()) {
            calculos.cas.CFOpCom = 6;
        }
        if (ComBPI.isSelected()) {
            calculos.cas.CFOpCom = 7;
        }
        if (ComBPN.isSelected()) {
            calculos.cas.CFOpCom = 8;
        }

        // The contains tests 7 and 8 are only allowed when CFTipoX is 5 or 8; for example, CFOpCom
        // 7 with CFTipoX 2 is refused and the group reset.
        if (((calculos.cas.CFOpCom == 7) || (calculos.cas.CFOpCom == 8)) & (!((calculos.cas.CFTipoX == 5) || (calculos.cas.CFTipoX == 8)))) {
            calculos.cas.Error(calculos.cas.CFNumE, "=P y <>P solo para campos alfanumericos y texto", "La lista incluye todas las opciones", "Algunos NO son posibles o no tienen sentido");
            ComNada.setSelected(true);
            return;
        }

        // Operators 1 to 6 are refused for CFTipoX 8, so together with the check above that type
        // only accepts 7 and 8.
        if ((calculos.cas.CFOpCom <= 6) & (calculos.cas.CFTipoX == 8)) {
            calculos.cas.Error(calculos.cas.CFNumE, "Operaciones NO son posibles en campo Texto", "Use campo Caracteres ...", null);
            ComNada.setSelected(true);
            return;
        }

        // Clears the field list, the constant and the table list so no value from before stays
        // selected for the new operator.
        JLisVar.clearSelection();
        JTFC.setText(" ");
        calculos.cas.CFListaTab.clearSelection();

        // Step 5 starts a new comparison after the previous text, so the saved CFTexto2 becomes
        // the base; at step 2 the base is kept and the earlier operator line is replaced.
        if (calculos.cas.CFPaso == 5) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);
        if (calculos.cas.CFOpCom == 1) {
            JTA.append("  Igual a\n");
        }
        if (calculos.cas.CFOpCom == 2) {
            JTA.append("  NO Igual a\n");
        }
        if (calculos.cas.CFOpCom == 3) {
            JTA.append("  Mayor a\n");
        }
        if (calculos.cas.CFOpCom == 4) {
            JTA.append("  Mayor o igual a\n");
        }
        if (calculos.cas.CFOpCom == 5) {
            JTA.append("  Menor a\n");
        }
        if (calculos.cas.CFOpCom == 6) {
            JTA.append("  Menor o igual a\n");
        }
        if (calculos.cas.CFOpCom == 7) {
            JTA.append("  Contenga a\n");
        }
        if (calculos.cas.CFOpCom == 8) {
            JTA.append("  NO contenga a\n");
        }

        // Let turns CFOpCom into the stored symbol by index CFOpCom - 1, for example 4 gives ">=".
        final String[] Let = {"=", "<>", ">", ">=", "<", "<=", "=P", "<>P"};

        // Steps 1 and 5 add a new entry, and step 2 replaces the operator given before in the same
        // expression.
        if (calculos.cas.CFValor == 1) {
            if ((calculos.cas.CFPaso == 1) || (calculos.cas.CFPaso == 5)) {
                calculos.cas.CFFil.Agrega(Let[calculos.cas.CFOpCom - 1]);
            }
            if (calculos.cas.CFPaso == 2) {
                calculos.cas.CFFil.Modifica(Let[calculos.cas.CFOpCom - 1]);
            }
        } else {
            if ((calculos.cas.CFPaso == 1) || (calculos.cas.CFPaso == 5)) {
                calculos.cas.CFCal.Agrega(Let[calculos.cas.CFOpCom - 1]);
            }
            if (calculos.cas.CFPaso == 2) {
                calculos.cas.CFCal.Modifica(Let[calculos.cas.CFOpCom - 1]);
            }
        }

        calculos.cas.CFPaso = 2;
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Contante/Campo/Tabla\nEn error cambie condicion");
        // CFDescCon holds a phrase about the kind of value that must follow; for CFTipoX 8 it
        // depends on whether the operator is a contains test (above 6).
        if (calculos.cas.CFTipoX == 8) {
            if (calculos.cas.CFOpCom > 6) {
                calculos.cas.CFDescCon = " y por la comparacion debe ser alfanumerica.";
            } else {
                calculos.cas.CFDescCon = " y por la comparacion debe ser numerica.";
            }
        }
        if (calculos.cas.CFTipoX == 9) {
            calculos.cas.CFDescCon = " debe ser numerica.";
        }
    }
}
