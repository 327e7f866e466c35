/*
 * Handles Aceptar of the first dialog of a definition, where the kind of calculation is chosen. It
 * turns the checked radio button into CFValor and refuses with error 2 when none is checked.
 * Otherwise it closes the dialog and sets BAceptar, after which MetodoCalculos opens the dialog of
 * that kind.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JRadioButton;

class AceptaTipoCalculo implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JRadioButton CFSel;
    private final JRadioButton CFAcu;
    private final JRadioButton CFOp;
    private final JRadioButton CFCo;
    private final JRadioButton CFPr;
    private final JRadioButton CFPo;
    private final JRadioButton CFOC;
    private final JRadioButton CFLS;
    private final JDialog JD;

    AceptaTipoCalculo(Cas.MetodoCalculos calculos, final JRadioButton cFSel, final JRadioButton cFAcu, final JRadioButton cFOp, final JRadioButton cFCo, final JRadioButton cFPr, final JRadioButton cFPo, final JRadioButton cFOC, final JRadioButton cFLS, final JDialog jD) {
        this.calculos = calculos;
        CFSel = cFSel;
        CFAcu = cFAcu;
        CFOp = cFOp;
        CFCo = cFCo;
        CFPr = cFPr;
        CFPo = cFPo;
        CFOC = cFOC;
        CFLS = cFLS;
        JD = jD;
    }

    public void actionPerformed(final ActionEvent e) {
        // Maps the checked button to CFValor 1 to 8 in the order of NomCal, e.g. the fourth
        // button, Conteo, gives 4; the ButtonGroup lets at most one be checked.
        if (CFSel.isSelected()) {
            calculos.cas.CFValor = 1;
        }
        if (CFAcu.isSelected()) {
            calculos.cas.CFValor = 2;
        }
        if (CFOp.isSelected()) {
            calculos.cas.CFValor = 3;
        }
        if (CFCo.isSelected()) {
            calculos.cas.CFValor = 4;
        }
        if (CFPr.isSelected()) {
            calculos.cas.CFValor = 5;
        }
        if (CFPo.isSelected()) {
            calculos.cas.CFValor = 6;
        }
        if (CFOC.isSelected()) {
            calculos.cas.CFValor = 7;
        }
        if (CFLS.isSelected()) {
            calculos.cas.CFValor = 8;
        }
        // MetodoCalculos sets CFValor to 0 before this dialog, so 0 here means no button is
        // checked and the dialog stays open.
        if (calculos.cas.CFValor == 0) {
            calculos.cas.Error(2, "Se dio el boton de aceptar", "NO se selecciono ninguna opcion", null);
            return;
        }
        JD.dispose();
        calculos.cas.BAceptar = true;
    }
}
