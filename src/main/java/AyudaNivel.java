/*
 * Help button of the level dialog. It picks the help text for the kind in CFValor (Acumulado,
 * Conteo, Promedio or Porcentaje) and shows that text as given, with kind 1.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AyudaNivel implements ActionListener {
    final Cas.MetodoCalculos calculos;

    AyudaNivel(final Cas.MetodoCalculos calculos) {
        this.calculos = calculos;
    }

    public void actionPerformed(final ActionEvent e) {
        String S = null;
        if (calculos.cas.CFValor == 2) {
            S = calculos.cas.SacarAyuda("ACFAc");
        }
        if (calculos.cas.CFValor == 4) {
            S = calculos.cas.SacarAyuda("ACFCo");
        }
        if (calculos.cas.CFValor == 5) {
            S = calculos.cas.SacarAyuda("ACFPr");
        }
        if (calculos.cas.CFValor == 6) {
            S = calculos.cas.SacarAyuda("ACFPo");
        }
        // Any other kind, or a key missing from the help texts, leaves S null and shows nothing.
        if (S == null) {
            return;
        }
        calculos.cas.DesplegarAyuda(1, S);
    }
}
