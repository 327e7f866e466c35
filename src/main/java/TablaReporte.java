/*
 * Builds a tooltip for each cell of the report options table by reading the hovered row from
 * opciones.cas.MDTC. That row's columns hold the field name, whether it is printed, its label,
 * whether table conversion is on, its font and its length. The view column is mapped to its model
 * column, so the message follows the data when columns are moved. A field that is not printed gets
 * the same warning on every column except the print switch.
 */
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class TablaReporte extends JTable {
    private static final long serialVersionUID = 1L;
    final Cas.OpcionesFinalesR opciones;

    TablaReporte(final Cas.OpcionesFinalesR opciones, final TableModel model) {
        super(model);
        this.opciones = opciones;
    }

    @Override
    public String getToolTipText(final MouseEvent e) {
        final Point p = e.getPoint();
        // The hovered row index is used as the MDTC row as it stands.
        final int TRen = rowAtPoint(p);
        final int TCol = convertColumnIndexToModel(columnAtPoint(p));
        final String NomCam = opciones.cas.MDTC.getValueAt(TRen, 0).toString();
        final boolean SeImp = (Boolean) opciones.cas.MDTC.getValueAt(TRen, 1);
        final String LetRep = (String) opciones.cas.MDTC.getValueAt(TRen, 2);
        // Whether column 3 can be edited tells whether the field has a conversion table at all;
        // its value, read next, tells whether that table is in use.
        final boolean EdCamTab = opciones.cas.MDTC.isCellEditable(TRen, 3);
        final boolean UsarTab = (Boolean) opciones.cas.MDTC.getValueAt(TRen, 3);
        final int LonE = (Integer) opciones.cas.MDTC.getValueAt(TRen, 5);

        // This check comes before every column case, so for an unprinted field columns 0, 2, 3, 4
        // and 5 all give this warning. Column 1 falls through to its own message, so the user is
        // still told how to turn printing back on.
        if (!SeImp && (TCol != 1)) {
            return "El campo: " + NomCam + " NO se imprime, estos datos NO se usan";
        }

        if (TCol == 0) {
            return "Campo seleccionado: " + NomCam + ", renglon con sus datos de impresion";
        }

        if ((TCol == 1) && SeImp) {
            return NomCam + " SI se incluye en el reporte, de 'clik' para quitar del reporte.";
        }
        if ((TCol == 1) && !SeImp) {
            return NomCam + " NO se incluye en el reporte, de 'clik' para poner en reporte.";
        }

        if (TCol == 2) {
            return "Letrero en reporte \"" + LetRep + "\" del campo " + NomCam + ", se puede cambiar.";
        }

        // These three column-3 cases cover every combination: without a table the option does not
        // apply, and otherwise the message names what a click on the flag would switch to.
        if ((TCol == 3) && EdCamTab && UsarTab) {
            return "Para el campo \"" + NomCam + "\" se convierte con tabla, de 'clik' para imprimir su valor";
        }
        if ((TCol == 3) && EdCamTab && !UsarTab) {
            return "Para el campo \"" + NomCam + "\" se imprime su valor, de 'clik' para convertir con tabla";
        }
        if ((TCol == 3) && !EdCamTab) {
            return "Esta opcion NO es aplicable al campo \"" + NomCam + "\" por NO tener tabla";
        }

        if (TCol == 4) {
            // The font shown is the Cas.DefinirFont stored in column 4, described by MDTF.Desc.
            return "El campo:" + NomCam + " se imprime con font " + opciones.cas.MDTF.Desc((Cas.DefinirFont) opciones.cas.MDTC.getValueAt(TRen, 4));
        }

        if (TCol == 5) {
            return "El campo:" + NomCam + " se imprime con una longitud de " + LonE;
        }

        // Any other column gets null, which JTable takes as no tooltip.
        return null;
    }
}
