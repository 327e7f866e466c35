/*
 * Cas loads the help texts of ayuda.properties, reads a dictionary into the levels Niveles and the
 * fields Campos, and lists the fields. Calculo runs MetodoCalculos on the chosen field: a modal
 * kind dialog, then a modal definition dialog, whose listeners share the CF fields of Cas. When a
 * definition is accepted, AgregaCampo adds a new field and a line goes to JTADef. AgregaCampo also
 * adds the field's rows to MDTC and MDTE. These are the tables edited in the Reporte and Archivo
 * dialogs, whose drawings lay out one box per row again after each table change.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Main window: the fields of a data file, read from its dictionary, and the definitions made on
 * them (filters and new variables), with the final options of a report or an output file.
 */
public class Cas extends JFrame {
    private static final long serialVersionUID = 1L;

    /** Names of the kinds of calculation, by CFValor. */
    static final String[] NomCal = {"", "Seleccion", "Acumulado", "Operacion", "Conteo", "Promedio", "Porcentaje", "Operacion con fechas", "Condicion"};
    /** Names of the field types 1 to 9. */
    static final String[] NomTipo = {"Entero", "Entero con signo", "Decimal", "Decimal con signo", "Alfanumerico", "Fecha", "Hora", "Texto", "Clave numerica"};

    // State shared by the listeners of the calculation dialogs; MetodoCalculos sets it up.
    int CFValor;
    /**
     * Set true by an Acepta listener just before its dialog closes; MetodoCalculos clears it
     * before each modal dialog, so false afterwards means the window was closed without accepting.
     */
    boolean BAceptar;
    /**
     * Step reached in the definition; MetodoCalculos starts it at 1, and the Aceptar checks of the
     * condition, operation and date dialogs require 3.
     */
    int CFPaso;
    /**
     * Number shown as "Error N" by this definition's messages, chosen by kind in MetodoCalculos.
     */
    int CFNumE;
    String CFLetOrd;
    int CFOpCom;
    /**
     * Starts at 0; on accept MetodoCalculos gives a date operation's result type 6 (Fecha) while
     * this is at most 3, and type 2 otherwise.
     */
    int CFOpFec;
    /**
     * Type and name of the field the definition starts from; RevisaCon names CFNomVarX in its
     * error.
     */
    int CFTipoX;
    String CFNomVarX;
    /**
     * Appended after the field name in RevisaCon's error; starts as ".".
     */
    String CFDescCon;
    /**
     * Starts as the field's name indented by two spaces and ended by a newline; each definition
     * dialog's text area opens with it.
     */
    String CFTexto1;
    String CFTexto2;
    /**
     * " nivel " for a filter, " nombre " for every other kind.
     */
    String SNivNom;
    /**
     * Chosen level, -1 for none; MetodoCalculos sets -1, and AceptaNivel and a filter's
     * AceptaCondicion refuse to accept while it stays -1.
     */
    int CFSub;
    /**
     * True when the dictionary has exactly one level; it selects the help key of the filter's
     * level list.
     */
    boolean CF1NF;
    /**
     * A filter's element list goes here and any other kind's into CFCal; both start with the
     * chosen field.
     */
    Elementos CFFil;
    Elementos CFCal;
    /**
     * Parts of the open condition dialog kept here so the right-click help can match them as event
     * sources; CFJLIRX is null outside a filter.
     */
    JList CFListaTab;
    JList CFJLIRX;
    JTextField CFJTVar;

    /** Levels of the file, RecSel, in the order of the dictionary. */
    final Vector<RecSel> Niveles = new Vector<>();
    /** Fields of the file, then the new variables. */
    final DefaultListModel<VarSCO> Campos = new DefaultListModel<>();
    /**
     * Fonts of the report: the model of the editor of MDTC's font column, whose element 0 is the
     * font of each new row.
     */
    final ModFont MDTF = new ModFont();
    /**
     * Report rows: column 1 says whether the field is printed, 2 holds the label, 4 the font and 5
     * the length that DibujaRep reads; column 3 is the table switch.
     */
    final TablaCampos MDTC = new TablaCampos(new String[] {"Campo", "Imprime", "Letrero", "Con tabla", "Font", "Longitud"}, 3);
    /**
     * File rows: column 1 says whether the field is included, 3 holds the length; column 2 is the
     * table switch.
     */
    final TablaCampos MDTE = new TablaCampos(new String[] {"Campo", "Incluye", "Con tabla", "Longitud"}, 2);
    /**
     * Shares the model Campos, so each field that AgregaCampo adds shows at once.
     */
    final JList JLCampos = new JList(Campos);
    final JTextArea JTADef = new JTextArea(14, 50);
    /**
     * Help texts by key, such as ACFSel; loaded once in the constructor and read by SacarAyuda.
     */
    private final Properties Ayuda = new Properties();

    Cas() {
        super("Cas");
        // A failed read is rethrown unchecked, so a Cas cannot be built without its help texts.
        try (Reader R = new InputStreamReader(Cas.class.getResourceAsStream("/ayuda.properties"), StandardCharsets.UTF_8)) {
            Ayuda.load(R);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        JLCampos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JLCampos.setFixedCellWidth(240);
        JTADef.setEditable(false);
        final JButton JBCal = new JButton("Calculo");
        // MetodoCalculos runs its whole modal sequence in its constructor, so the new instance is
        // not kept.
        JBCal.addActionListener(e -> {
            final VarSCO V = (VarSCO) JLCampos.getSelectedValue();
            if (V == null) {
                Error(1, "Se dio el boton de calculo", "NO se selecciono ningun campo", null);
            } else {
                new MetodoCalculos(this, V);
            }
        });
        final JButton JBRep = new JButton("Reporte");
        // Each press builds a new modal dialog over the same MDTC or MDTE, so edits stay between
        // openings.
        JBRep.addActionListener(e -> new OpcionesFinalesR(this));
        final JButton JBArc = new JButton("Archivo");
        JBArc.addActionListener(e -> new OpcionesFinalesA(this));
        final JPanel JPB = new JPanel();
        JPB.add(JBCal);
        JPB.add(JBRep);
        JPB.add(JBArc);
        add(Titulo("Campos", new JScrollPane(JLCampos, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER)), BorderLayout.WEST);
        add(Titulo("Definiciones", new JScrollPane(JTADef)), BorderLayout.CENTER);
        add(JPB, BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    /** Starts on the dictionary named by the argument, or chosen in a file chooser. */
    public static void main(final String[] args) {
        // All window work runs on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            File F = null;
            if (args.length > 0) {
                F = new File(args[0]);
            } else {
                final JFileChooser JFC = new JFileChooser(".");
                JFC.setDialogTitle("Diccionario");
                if (JFC.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                    F = JFC.getSelectedFile();
                }
            }
            // Cancelling the chooser ends with status 0; a dictionary that cannot be read ends
            // with status 1.
            if (F == null) {
                System.exit(0);
            }
            final Cas C = new Cas();
            if (!C.LeeDiccionario(F)) {
                System.exit(1);
            }
            C.pack();
            C.setLocationRelativeTo(null);
            C.setVisible(true);
        });
    }

    /**
     * Reads the dictionary: "N|nivel" starts a level, "CAMPO|tipo|longitud[|tabla]" is a field of
     * the last level, "#" starts a comment. A line that does not parse is reported and skipped;
     * false when the file cannot be read.
     */
    boolean LeeDiccionario(final File F) {
        final List<String> Lineas;
        try {
            Lineas = Files.readAllLines(F.toPath(), StandardCharsets.UTF_8);
        } catch (final IOException e) {
            Error(1, "NO se pudo leer el diccionario", F.getPath(), e.toString());
            return false;
        }
        for (int i = 0; i < Lineas.size(); i++) {
            // Everything from the first '#' on is dropped, so a name or table value cannot contain
            // '#'.
            final String L = Lineas.get(i).replaceAll("#.*", "").trim();
            if (L.isEmpty()) {
                continue;
            }
            // The limit -1 keeps trailing empty pieces, so a trailing '|' adds a part: "A|1|5|"
            // has four parts and becomes a field with a table.
            final String[] P = L.split("\\|", -1);
            try {
                if ((P.length == 2) && P[0].trim().equals("N")) {
                    Niveles.add(new RecSel(P[1].trim()));
                } else if (((P.length == 3) || (P.length == 4)) && !Niveles.isEmpty()) {
                    final int T = Integer.parseInt(P[1].trim());
                    final int Lon = Integer.parseInt(P[2].trim());
                    // A type outside 1 to 9 goes to the same catch as a number that does not
                    // parse.
                    if ((T < 1) || (T > 9)) {
                        throw new NumberFormatException();
                    }
                    // Four parts give a VarSel whose table is the fourth part split at commas,
                    // e.g. "SEXO|5|1|H,M" gives the values H and M.
                    AgregaCampo((P.length == 3) ? new VarSCO(P[0].trim(), T, Lon, Niveles.size() - 1) : new VarSel(P[0].trim(), T, Lon, Niveles.size() - 1, P[3].split(",")));
                } else {
                    throw new NumberFormatException();
                }
            } catch (final NumberFormatException e) {
                // i + 1 numbers lines from 1, and the raw line, comment included, is shown.
                Error(1, "Diccionario " + F.getName() + ", linea " + (i + 1) + " no valida, se salta", Lineas.get(i), null);
            }
        }
        setTitle("Cas - " + F.getName());
        return true;
    }

    /** Adds a field to the list and its rows to the report and file tables. */
    void AgregaCampo(final VarSCO V) {
        // Above every order given so far, so the new field goes last.
        V.OrdDes = 10 * (Campos.size() + 1);
        // Adding to Campos shows the field in JLCampos and in lists built from CamposDe after
        // this.
        Campos.addElement(V);
        // Cells follow MDTC's columns: the field, printed, a label that starts as its name, no
        // table conversion, the first font, its length.
        MDTC.addRow(new Object[] {V, Boolean.TRUE, V.NomVar, Boolean.FALSE, MDTF.getElementAt(0), V.Lon});
        // Same for MDTE: the field, included, no table conversion, its length.
        MDTE.addRow(new Object[] {V, Boolean.TRUE, Boolean.FALSE, V.Lon});
    }

    /** The fields whose type passes P. */
    Vector<VarSCO> CamposDe(final IntPredicate P) {
        // A snapshot in Campos order that tests only each field's type; lists built from it do not
        // see fields added later.
        return Collections.list(Campos.elements()).stream().filter(V -> P.test(V.Tipo)).collect(Collectors.toCollection(Vector::new));
    }

    /** One modal message titled "Error N" with the lines that are not null. */
    void Error(final int N, final String L1, final String L2, final String L3) {
        // Null lines are dropped, e.g. Error(1, "a", "b", null) shows two lines; the dialog is
        // modal, so the caller waits until it is closed.
        JOptionPane.showMessageDialog(this, Stream.of(L1, L2, L3).filter(Objects::nonNull).toArray(), "Error " + N, JOptionPane.ERROR_MESSAGE);
    }

    /** Kind 1 shows S itself, kind 2 the help text of the key S; no text shows nothing. */
    void DesplegarAyuda(final int K, final String S) {
        // Any kind other than 1 looks S up as a key; an unknown key gives null and no dialog.
        final String T = (K == 1) ? S : SacarAyuda(S);
        if (T != null) {
            JOptionPane.showMessageDialog(this, T, "Ayuda", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    String SacarAyuda(final String S) {
        return Ayuda.getProperty(S);
    }

    String SacarTipo(final int T) {
        // T must be 1 to 9; e.g. 6 gives "Fecha".
        return NomTipo[T - 1];
    }

    static boolean EsNumerico(final int T) {
        // Types 1 to 4 are the integer and decimal types of NomTipo.
        return (T >= 1) && (T <= 4);
    }

    /** May a field of type T stand on the right of a comparison whose first field is of type TX. */
    boolean ComparaTipo(final int T, final int TX) {
        // E.g. (3, 1) passes as both are numeric, (8, 5) passes as Texto and Alfanumerico go
        // together, and (6, 7) fails; any type matches itself.
        return (EsNumerico(T) && EsNumerico(TX)) || (((T == 5) || (T == 8)) && ((TX == 5) || (TX == 8))) || (T == TX);
    }

    /**
     * Returns C so the call can sit inside an add.
     */
    static JComponent Titulo(final String T, final JComponent C) {
        C.setBorder(BorderFactory.createTitledBorder(T));
        return C;
    }

    static JButton Boton(final String T, final ActionListener L) {
        final JButton JB = new JButton(T);
        JB.addActionListener(L);
        return JB;
    }

    /** Arriba at its own height, Resto under it taking the rest. */
    static JPanel Columna(final JComponent Arriba, final JComponent Resto) {
        final JPanel JP = new JPanel(new BorderLayout());
        JP.add(Arriba, BorderLayout.NORTH);
        JP.add(Resto, BorderLayout.CENTER);
        return JP;
    }

    /** Shows the modal dialog JD with Centro and, under it, the components Sur. */
    static void Muestra(final JDialog JD, final JComponent Centro, final JComponent... Sur) {
        // For a modal JD, setVisible blocks until the dialog is disposed, so callers read what its
        // listeners set right after Muestra returns.
        final JPanel JPS = new JPanel();
        for (final JComponent X : Sur) {
            JPS.add(X);
        }
        JD.add(Centro, BorderLayout.CENTER);
        JD.add(JPS, BorderLayout.SOUTH);
        JD.pack();
        JD.setLocationRelativeTo(JD.getOwner());
        JD.setVisible(true);
    }

    /** A field of the dictionary, or a new variable. */
    static class VarSCO {
        final String NomVar;
        /**
         * Type 1 to 9, one more than its index in NomTipo.
         */
        final int Tipo;
        /** Length. */
        final int Lon;
        /** Index of its level in Niveles. */
        final int Niv;
        /** Order on the page. */
        int OrdDes;
        /** Columns before it on the report. */
        int SepDes = 1;

        VarSCO(final String NomVar, final int Tipo, final int Lon, final int Niv) {
            this.NomVar = NomVar;
            this.Tipo = Tipo;
            this.Lon = Lon;
            this.Niv = Niv;
        }

        @Override
        public String toString() {
            // Lists, tables and JTADef show a field by this name.
            return NomVar;
        }
    }

    /** A field with a table of values, as written in the dictionary. */
    static class VarSel extends VarSCO {
        /**
         * The fourth dictionary part split at commas, each piece kept as written, spaces included.
         */
        final String[] T1c;

        VarSel(final String NomVar, final int Tipo, final int Lon, final int Niv, final String[] T1c) {
            super(NomVar, Tipo, Lon, Niv);
            this.T1c = T1c;
        }
    }

    /** A level of the file. */
    static class RecSel {
        final String NomRx;

        RecSel(final String NomRx) {
            this.NomRx = NomRx;
        }

        @Override
        public String toString() {
            // Lists show a level by its name.
            return NomRx;
        }
    }

    /** Elements of a filter or calculation being built. */
    static class Elementos extends Vector<Object> {
        private static final long serialVersionUID = 1L;

        /**
         * Appends. MetodoCalculos adds the starting field before any dialog opens, so Modifica,
         * which replaces index size() - 1, has an element to replace.
         */
        void Agrega(final Object O) {
            add(O);
        }

        /** Replaces the last element. */
        void Modifica(final Object O) {
            set(size() - 1, O);
        }
    }

    /** One font of the report, shown by its name. */
    static class DefinirFont extends Font {
        private static final long serialVersionUID = 1L;
        final String Nombre;

        DefinirFont(final String Nombre, final String Familia, final int Estilo, final int Tam) {
            super(Familia, Estilo, Tam);
            this.Nombre = Nombre;
        }

        @Override
        public String toString() {
            return Nombre;
        }
    }

    /** The fonts of the report; also the model of the font column's editor. */
    static class ModFont extends DefaultComboBoxModel<DefinirFont> {
        private static final long serialVersionUID = 1L;

        ModFont() {
            // Three fonts; element 0, Normal, is the default of new rows through AgregaCampo.
            super(new DefinirFont[] {new DefinirFont("Normal", Font.MONOSPACED, Font.PLAIN, 12), new DefinirFont("Negrita", Font.MONOSPACED, Font.BOLD, 12), new DefinirFont("Titulo", Font.SERIF, Font.BOLD | Font.ITALIC, 14)});
        }

        String Desc(final DefinirFont F) {
            final String[] Estilo = {"normal", "negrita", "cursiva", "negrita cursiva"};
            // getStyle is PLAIN 0, BOLD 1, ITALIC 2 or both 3, the index into Estilo; Titulo, bold
            // and italic, gives "negrita cursiva".
            return F.getFamily() + " de " + F.getSize() + " puntos, " + Estilo[F.getStyle()];
        }
    }

    /**
     * Rows of the report or file table, one for each field (column 0); the column ColTab, whether
     * to convert with the table, is editable only for a VarSel.
     */
    static class TablaCampos extends DefaultTableModel {
        private static final long serialVersionUID = 1L;
        /**
         * Column that says whether to convert with the table: 3 in MDTC, 2 in MDTE.
         */
        private final int ColTab;

        TablaCampos(final String[] Columnas, final int ColTab) {
            super(Columnas, 0);
            this.ColTab = ColTab;
        }

        @Override
        public Class<?> getColumnClass(final int C) {
            // Column classes come from the first row, so the Boolean columns show as check boxes;
            // AgregaCampo builds every row alike. With no rows every column is Object.
            return (getRowCount() == 0) ? Object.class : getValueAt(0, C).getClass();
        }

        @Override
        public boolean isCellEditable(final int R, final int C) {
            // Column 0 holds the field itself and is never edited; e.g. in MDTC, column 3 is
            // editable only on a row whose field has a table.
            return (C != 0) && ((C != ColTab) || (getValueAt(R, 0) instanceof VarSel));
        }
    }

    /** Runs one definition, from the choice of its kind to its result. */
    static class MetodoCalculos {
        /**
         * The window whose CF fields all the dialogs of this definition share.
         */
        final Cas cas;
        /** Constant field of the open dialog. */
        private JTextField JTFC;

        MetodoCalculos(final Cas cas, final VarSCO VarSF) {
            this.cas = cas;
            // 0 means no kind chosen, which AceptaTipoCalculo refuses; BAceptar false makes
            // closing the window a cancel.
            cas.CFValor = 0;
            cas.BAceptar = false;
            final JDialog JDT = new JDialog(cas, "Tipo de calculo", true);
            final JPanel JPT = Panel("Calculo con " + VarSF);
            final JRadioButton[] R = Radios(JPT, new ButtonGroup(), "Seleccion (filtro)", "Acumulado", "Operacion", "Conteo", "Promedio", "Porcentaje", "Operacion con fechas", "Condicion (Si/No)");
            // Returns when the modal dialog closes.
            Muestra(JDT, JPT, Boton("Aceptar", new AceptaTipoCalculo(this, R[0], R[1], R[2], R[3], R[4], R[5], R[6], R[7], JDT)), Boton("Ayuda", new AyudaTipoCalculo(this)));
            if (!cas.BAceptar) {
                return;
            }

            // Acumulado, Operacion, Promedio and Porcentaje need a numeric field (types 1 to 4);
            // Seleccion, Conteo and Condicion take any type.
            if (((cas.CFValor == 2) || (cas.CFValor == 3) || (cas.CFValor == 5) || (cas.CFValor == 6)) && !EsNumerico(VarSF.Tipo)) {
                cas.Error(2, NomCal[cas.CFValor] + " pide un campo numerico", "El campo " + VarSF + " es " + cas.SacarTipo(VarSF.Tipo), null);
                return;
            }
            // Operacion con fechas needs a field of type 6, Fecha.
            if ((cas.CFValor == 7) && (VarSF.Tipo != 6)) {
                cas.Error(2, NomCal[cas.CFValor] + " pide un campo fecha", "El campo " + VarSF + " es " + cas.SacarTipo(VarSF.Tipo), null);
                return;
            }

            // Cleared again, as the first dialog's Aceptar left it true.
            cas.BAceptar = false;
            cas.CFPaso = 1;
            cas.CFSub = -1;
            cas.CFOpCom = 0;
            cas.CFOpFec = 0;
            cas.CFTipoX = VarSF.Tipo;
            cas.CFNomVarX = VarSF.NomVar;
            cas.CFDescCon = ".";
            cas.CFTexto1 = "  " + VarSF + "\n";
            cas.CFTexto2 = cas.CFTexto1;
            final Elementos E = new Elementos();
            // E starts with the chosen field, the first element that the JTADef line prints.
            E.Agrega(VarSF);
            if (cas.CFValor == 1) {
                cas.CFFil = E;
            } else {
                cas.CFCal = E;
            }
            // Error number by CFValor: Seleccion 3, Acumulado 6, Operacion 7, Conteo 6, Promedio
            // 6, Porcentaje 6, Operacion con fechas 7, Condicion 5.
            cas.CFNumE = new int[] {0, 3, 6, 7, 6, 6, 6, 7, 5}[cas.CFValor];
            cas.CFLetOrd = "Los pasos se dan en un orden";
            cas.SNivNom = (cas.CFValor == 1) ? " nivel " : " nombre ";
            cas.CF1NF = cas.Niveles.size() == 1;

            final JDialog JD = new JDialog(cas, NomCal[cas.CFValor], true);
            // The name field starts as the kind and the field, e.g. "Conteo EDAD".
            final JTextField JTVar = new JTextField(NomCal[cas.CFValor] + " " + VarSF, 30);
            JList JLNiv = null;
            // Seleccion and Condicion share the condition dialog, and Operacion and Operacion con
            // fechas share the calculation dialog. Acumulado, Conteo, Promedio and Porcentaje use
            // the level dialog. JLNiv stays null for the calculation dialog and for a condition.
            if ((cas.CFValor == 1) || (cas.CFValor == 8)) {
                JLNiv = Condicion(JD, VarSF, JTVar);
            } else if ((cas.CFValor == 3) || (cas.CFValor == 7)) {
                Calculo(JD, JTVar, cas.CFValor == 7);
            } else {
                JLNiv = Nivel(JD, JTVar);
            }
            // A cancelled definition leaves no field and no line in JTADef.
            if (!cas.BAceptar) {
                return;
            }

            final String Nombre = JTVar.getText().trim();
            final Object Niv = (JLNiv == null) ? null : JLNiv.getSelectedValue();
            // A filter makes no new field; it only records its line in JTADef.
            if (cas.CFValor != 1) {
                if (Nombre.isEmpty()) {
                    cas.Error(cas.CFNumE, "Se pidio un campo nuevo", "NO se dio su nombre", null);
                    return;
                }
                // Type 4 (Decimal con signo) for Acumulado, Operacion, Promedio and Porcentaje;
                // Conteo and Condicion give type 1 (Entero).
                int Tipo = 4;
                if ((cas.CFValor == 4) || (cas.CFValor == 8)) {
                    Tipo = 1;
                }
                if (cas.CFValor == 7) {
                    Tipo = (cas.CFOpFec <= 3) ? 6 : 2;
                }
                // "Todo el archivo" puts the result at the first level.
                final int N = (Niv == null) ? VarSF.Niv : Math.max(cas.Niveles.indexOf(Niv), 0);
                // Length 1 for a Si/No condition, 10 for every other result.
                cas.AgregaCampo(new VarSCO(Nombre, Tipo, (cas.CFValor == 8) ? 1 : 10, N));
            }
            // E prints as a bracketed list; e.g. a Conteo named N at level PERSONA, with E holding
            // only EDAD, adds "N (Conteo): [EDAD], nivel PERSONA".
            cas.JTADef.append(Nombre + " (" + NomCal[cas.CFValor] + "): " + E + ((Niv == null) ? "" : ", nivel " + Niv) + "\n");
        }

        /** Filter (CFValor 1) or condition (8) dialog; returns the filter's level list, else null. */
        private JList Condicion(final JDialog JD, final VarSCO VarSF, final JTextField JTVar) {
            // Messages by step: AceptaCondicion shows LetErr[CFPaso - 1], and the listeners get
            // the array too.
            final String[] LetErr = {"Se debe dar la comparacion a realizar", "Se debe dar una constante, un campo o un valor de tabla", "Se debe dar Y/O o bien aceptar", "Se debe seleccionar un nuevo campo", "Se debe dar la comparacion a realizar"};
            final JTextArea JTA = Texto("Condicion a realizar");
            final JPanel JPCom = Panel("Comparacion");
            final ButtonGroup GCom = new ButtonGroup();
            final JRadioButton[] C = Radios(JPCom, GCom, "=", "<>", ">", ">=", "<", "<=", "=P (contiene)", "<>P (no contiene)");
            // A hidden member of GCom, added to no panel; while it is selected, none of the eight
            // comparisons shows as selected. ConN does the same for the connectors.
            final JRadioButton ComNada = new JRadioButton();
            GCom.add(ComNada);
            final JPanel JPCon = Panel("Conector");
            final ButtonGroup GCon = new ButtonGroup();
            final JRadioButton[] Y = Radios(JPCon, GCon, "Y", "O");
            final JRadioButton ConN = new JRadioButton();
            GCon.add(ConN);
            // A new field for each dialog, kept in JTFC so RevisaCon can reset the one in view;
            // RevisaCon trims, so the starting single space reads as empty.
            JTFC = new JTextField(" ", 12);
            // Every field, new variables included, can be compared.
            final JList JLisVar = Lista(cas.CamposDe(T -> true));
            // Values of the starting field's own table, or an empty list for a field without one.
            cas.CFListaTab = Lista((VarSF instanceof VarSel) ? new Vector<>(List.of(((VarSel) VarSF).T1c)) : new Vector<>());
            // Only a filter chooses a level.
            cas.CFJLIRX = (cas.CFValor == 1) ? Lista(cas.Niveles) : null;
            cas.CFJTVar = JTVar;

            // One listener serves all eight comparison buttons, and another serves both
            // connectors.
            Escucha(new EligeComparacion(this, LetErr, ComNada, C[0], C[1], C[2], C[3], C[4], C[5], C[6], C[7], JLisVar, JTFC, JTA), C);
            Escucha(new EligeConector(this, LetErr, ConN, Y[0], Y[1], JTA, JLisVar, JTFC), Y);
            JTFC.addActionListener(new DaConstanteCondicion(this, LetErr, JTA, JTFC, ComNada, JLisVar));
            JLisVar.addListSelectionListener(new EligeCampoCondicion(this, JLisVar, LetErr, VarSF, ComNada, ConN, JTFC, JTA));
            cas.CFListaTab.addListSelectionListener(new EligeValorTabla(this, LetErr, ComNada, JLisVar, JTFC, JTA, VarSF));
            final JPanel Listas = Panel(null);
            Listas.add(Titulo("Campos", new JScrollPane(JLisVar)));
            Listas.add(Titulo("Tabla", new JScrollPane(cas.CFListaTab)));
            if (cas.CFJLIRX != null) {
                // The level list's listener and panel exist only for a filter.
                cas.CFJLIRX.addListSelectionListener(new EligeNivelFiltro(this));
                Listas.add(Titulo("Nivel", new JScrollPane(cas.CFJLIRX)));
            }
            final AyudaClicDerechoCondicion LA = new AyudaClicDerechoCondicion(this, JTA, JPCom, JPCon, JTFC, JLisVar);
            // CFJLIRX is null in a condition and is skipped.
            for (final Component X : new Component[] {JTA, JPCom, JPCon, JTFC, JLisVar, cas.CFListaTab, cas.CFJLIRX, JTVar}) {
                if (X != null) {
                    X.addMouseListener(LA);
                }
            }
            Muestra(JD, Cuerpo(Columna(JPCom, JPCon), JTA, Columna(Titulo("Constante", JTFC), Listas)), Titulo("Nombre", JTVar), Boton("Aceptar", new AceptaCondicion(this, LetErr, JD)), Boton("Ayuda", new AyudaCondicion(this)));
            // Null for a condition, so no level is shown or used.
            return cas.CFJLIRX;
        }

        /** Operation (CFValor 3) or, with Fechas, date operation (7) dialog. */
        private void Calculo(final JDialog JD, final JTextField JTVar, final boolean Fechas) {
            final JTextArea JTA = Texto(Fechas ? "Operacion con fecha a realizar" : "Operacion a realizar");
            final JPanel JPCom = Panel("Operacion");
            final ButtonGroup G = new ButtonGroup();
            // Six date operations or five arithmetic ones; the listener gets the buttons in this
            // order.
            final JRadioButton[] C = Fechas ? Radios(JPCom, G, "sumar dias", "sumar meses", "sumar años", "restar, obtener dias", "restar, obtener meses", "restar, obtener años") : Radios(JPCom, G, "sumar", "restar", "multiplicar", "dividir", "exponenciacion");
            final JRadioButton ComNada = new JRadioButton();
            G.add(ComNada);
            JTFC = new JTextField(" ", 12);
            // Numeric fields, plus date fields (type 6) for a date operation.
            final JList JLisVar = Lista(cas.CamposDe(T -> EsNumerico(T) || (Fechas && (T == 6))));

            Escucha(Fechas ? new EligeOperacionFecha(this, C[0], C[1], C[2], C[3], C[4], C[5], JLisVar, JTA) : new EligeOperacion(this, C[0], C[1], C[2], C[3], C[4], JLisVar, JTFC, JTA), C);
            JTFC.addActionListener(Fechas ? new DaConstanteFecha(this, JLisVar, JTA, JTFC) : new DaConstanteOperacion(this, JTA, JTFC, ComNada, JLisVar));
            JLisVar.addListSelectionListener(Fechas ? new EligeCampoFecha(this, JLisVar, JTA) : new EligeCampoOperacion(this, JLisVar, ComNada, JTFC, JTA));
            final MouseListener LA = Fechas ? new AyudaClicDerechoFecha(this, JTA, JPCom, JTFC, JTVar, JLisVar) : new AyudaClicDerechoOperacion(this, JTA, JPCom, JTFC, JTVar, JLisVar);
            for (final Component X : new Component[] {JTA, JPCom, JTFC, JTVar, JLisVar}) {
                X.addMouseListener(LA);
            }
            Muestra(JD, Cuerpo(JPCom, JTA, Columna(Titulo("Constante", JTFC), Titulo("Campos", new JScrollPane(JLisVar)))), Titulo("Nombre", JTVar), Boton("Aceptar", Fechas ? new AceptaFecha(this, JD) : new AceptaOperacion(this, JD)), Boton("Ayuda", Fechas ? new AyudaFecha(this) : new AyudaOperacion(this)));
        }

        /** Level dialog of Acumulado, Conteo, Promedio and Porcentaje; returns its level list. */
        private JList Nivel(final JDialog JD, final JTextField JTVar) {
            final Vector<Object> V = new Vector<>();
            if (cas.CFValor != 6) {
                V.add("Todo el archivo");
            }
            V.addAll(cas.Niveles);
            final JList JLIRX = Lista(V);
            JLIRX.addListSelectionListener(new EligeNivel(this, JLIRX, cas.Niveles, JTVar, JTVar.getText()));
            Muestra(JD, Titulo("Nivel", new JScrollPane(JLIRX)), Titulo("Nombre", JTVar), Boton("Aceptar", new AceptaNivel(this, JD)), Boton("Ayuda", new AyudaNivel(this)));
            return JLIRX;
        }

        /**
         * Checks the constant S against type C; returns it trimmed, or null after an Error when it
         * does not fit.
         */
        String RevisaCon(final String S, final int C) {
            final String K = S.trim();
            // Whole-string patterns for types 1 to 9: e.g. type 2 takes "-12", type 4 "+3.5", and
            // type 7 "23:59" but not "24:00"; types 5 and 8 take any non-empty text.
            final String[] Forma = {"\\d+", "[+-]?\\d+", "\\d+(\\.\\d+)?", "[+-]?\\d+(\\.\\d+)?", ".+", "\\d\\d/\\d\\d/\\d{4}", "([01]\\d|2[0-3]):[0-5]\\d", ".+", "\\d+"};
            boolean Bien = K.matches(Forma[C - 1]);
            // A well-formed date must also exist: STRICT with uuuu rejects day 31 in month 02.
            if (Bien && (C == 6)) {
                try {
                    LocalDate.parse(K, DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT));
                } catch (final DateTimeParseException e) {
                    Bien = false;
                }
            }
            if (Bien) {
                return K;
            }
            // A rejected constant is reset to the single space the field starts with, and the
            // message names the field by CFNomVarX and CFDescCon.
            JTFC.setText(" ");
            cas.Error(cas.CFNumE, "La constante \"" + K + "\" NO es valida, se esperaba: " + cas.SacarTipo(C), "La constante para el campo " + cas.CFNomVarX + cas.CFDescCon, null);
            return null;
        }

        private JTextArea Texto(final String Paso) {
            // Opens with CFTexto1, then the step under way.
            final JTextArea JTA = new JTextArea(cas.CFTexto1 + "\nDe: " + Paso, 16, 30);
            JTA.setEditable(false);
            return JTA;
        }

        private static JPanel Panel(final String T) {
            // One column, with as many rows as components.
            final JPanel JP = new JPanel(new GridLayout(0, 1));
            if (T != null) {
                Titulo(T, JP);
            }
            return JP;
        }

        /**
         * Buttons come back in the order of Let, so index i holds label i.
         */
        private static JRadioButton[] Radios(final JPanel JP, final ButtonGroup G, final String... Let) {
            final JRadioButton[] R = new JRadioButton[Let.length];
            for (int i = 0; i < Let.length; i++) {
                R[i] = new JRadioButton(Let[i]);
                G.add(R[i]);
                JP.add(R[i]);
            }
            return R;
        }

        private static void Escucha(final ActionListener L, final JRadioButton[] R) {
            for (final JRadioButton X : R) {
                X.addActionListener(L);
            }
        }

        private static JList Lista(final Vector<?> V) {
            final JList JL = new JList(V);
            JL.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            JL.setVisibleRowCount(6);
            return JL;
        }

        /** Oeste at its own height, the text area, and Este. */
        private static JPanel Cuerpo(final JComponent Oeste, final JTextArea JTA, final JComponent Este) {
            final JPanel JP = new JPanel(new BorderLayout());
            // Columna with an empty filler keeps Oeste at its own height at the top of the west
            // side.
            JP.add(Columna(Oeste, new JPanel()), BorderLayout.WEST);
            JP.add(new JScrollPane(JTA), BorderLayout.CENTER);
            JP.add(Este, BorderLayout.EAST);
            return JP;
        }
    }

    /** Modal dialog of the report's final options. */
    static class OpcionesFinalesR extends JDialog {
        private static final long serialVersionUID = 1L;
        final Cas cas;

        OpcionesFinalesR(final Cas cas) {
            super(cas, "Opciones del reporte", true);
            this.cas = cas;
            final JTable JT = new TablaReporte(this, cas.MDTC);
            // The font column is edited through a combo box on MDTF.
            JT.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(new JComboBox(cas.MDTF)));
            // Length in column 5, laid out as a report.
            final DibujaRep D = new DibujaRep(cas.MDTC, 5, true);
            // Dialogo shows the modal dialog and returns when it closes.
            D.Dialogo(this, JT, new DesplazaReporte(D), new ArrastraReporte(D), new SueltaReporte(D));
        }
    }

    /** Modal dialog of the output file's final options. */
    static class OpcionesFinalesA extends JDialog {
        private static final long serialVersionUID = 1L;
        final Cas cas;

        OpcionesFinalesA(final Cas cas) {
            super(cas, "Opciones del archivo", true);
            this.cas = cas;
            // DibujaArc reads the length from column 3 and lays out without levels.
            final DibujaArc D = new DibujaArc(cas.MDTE);
            D.Dialogo(this, new TablaArchivo(this, cas.MDTE), new DesplazaArchivo(D), new ArrastraArchivo(D), new SueltaArchivo(D));
        }
    }

    /**
     * Drawing of the report's layout: a box for each printed field of MDTC, each level from a new
     * line, SepDes columns before each box; boxes are dragged to reorder them or to change SepDes.
     */
    static class DibujaRep extends JPanel {
        private static final long serialVersionUID = 1L;
        /**
         * Pixels around the drawing.
         */
        private static final int Margen = 5;
        /**
         * Height of one line; each box is 4 pixels lower.
         */
        private static final int AltoRen = 24;
        final TablaCampos Modelo;
        /** Column of the length in Modelo. */
        private final int ColLon;
        /** Report: by levels, with separation, label and font. */
        private final boolean Rep;
        final JScrollBar JSB = new JScrollBar(JScrollBar.VERTICAL);
        /**
         * 80 columns across 800 pixels, 10 pixels a column.
         */
        final int TotColRep = 80;
        final int DimX = 800;
        /**
         * Vertical scroll offset in pixels: painting subtracts it, and the drag handlers add it to
         * the mouse y.
         */
        int decy;
        /**
         * Drag state: sv is the box index, XD and YD the pointer, IX and IY the grab point inside
         * the box, and WD and HD its size.
         */
        boolean HayDrag;
        int sv;
        int XD;
        int YD;
        int IX;
        int IY;
        int WD;
        int HD;
        /**
         * One entry per laid-out box, at the same index in every array: RC the box, RCX the box
         * with its separation before it, GrpRC its level group, VSCO its field.
         */
        Rectangle[] RC = new Rectangle[0];
        Rectangle[] RCX = new Rectangle[0];
        int[] GrpRC = new int[0];
        VarSCO[] VSCO = new VarSCO[0];
        private String[] Letrero = new String[0];
        private Font[] FontRC = new Font[0];

        DibujaRep(final TablaCampos Modelo, final int ColLon, final boolean Rep) {
            this.Modelo = Modelo;
            this.ColLon = ColLon;
            this.Rep = Rep;
            setPreferredSize(new Dimension(DimX + (2 * Margen), 200));
            setBackground(Color.WHITE);
        }

        /** Shows the options dialog JD: the table JT, under it this drawing, and Aceptar. */
        void Dialogo(final JDialog JD, final JTable JT, final ChangeListener LS, final MouseMotionListener LM, final MouseListener LR) {
            JSB.getModel().addChangeListener(LS);
            addMouseMotionListener(LM);
            addMouseListener(LR);
            // Any edit of the table lays the boxes out again.
            final TableModelListener LT = e -> Cambio();
            Modelo.addTableModelListener(LT);
            JT.setPreferredScrollableViewportSize(new Dimension(DimX, 200));
            final JPanel JPD = new JPanel(new BorderLayout());
            JPD.add(this, BorderLayout.CENTER);
            JPD.add(JSB, BorderLayout.EAST);
            // First layout, before the dialog is packed.
            Cambio();
            Muestra(JD, Columna(new JScrollPane(JT), JPD), Boton("Aceptar", e -> JD.dispose()));
            // Removed once the modal dialog closes, so later edits of the shared model no longer
            // lay out this drawing.
            Modelo.removeTableModelListener(LT);
        }

        private VarSCO Campo(final int R) {
            return (VarSCO) Modelo.getValueAt(R, 0);
        }

        /** Lays the boxes out again from the table and the fields' order, and repaints. */
        void Cambio() {
            // Only rows with column 1 set, printed or included, get a box.
            final List<Integer> R = new ArrayList<>();
            for (int r = 0; r < Modelo.getRowCount(); r++) {
                if ((Boolean) Modelo.getValueAt(r, 1)) {
                    R.add(r);
                }
            }
            // A report sorts by level, then OrdDes; a file sorts only by OrdDes.
            R.sort(Comparator.comparingInt((Integer r) -> Rep ? Campo(r).Niv : 0).thenComparingInt(r -> Campo(r).OrdDes));
            final int N = R.size();
            RC = new Rectangle[N];
            RCX = new Rectangle[N];
            GrpRC = new int[N];
            VSCO = new VarSCO[N];
            Letrero = new String[N];
            FontRC = new Font[N];
            final int Px = DimX / TotColRep;
            int Col = 0;
            int Ren = -1;
            for (int i = 0; i < N; i++) {
                final int r = R.get(i);
                // The VarSCO objects are the same ones in MDTC and MDTE, so the renumbering below
                // also changes the order the other drawing starts from.
                VSCO[i] = Campo(r);
                // Gaps of 10 leave room for the order +-1 that a drop gives.
                VSCO[i].OrdDes = 10 * (i + 1);
                GrpRC[i] = Rep ? VSCO[i].Niv : 0;
                // A file layout has no separation.
                final int Sep = Rep ? VSCO[i].SepDes : 0;
                final int Lon = (Integer) Modelo.getValueAt(r, ColLon);
                // A new line starts for the first box, at each change of level, or when separation
                // and length pass column 80. A box is never moved off an empty line, so one longer
                // than 80 columns still stands alone on its line. E.g. Col 70, Sep 1 and Lon 10
                // give 81 and a new line.
                if ((i == 0) || (GrpRC[i] != GrpRC[i - 1]) || ((Col > 0) && ((Col + Sep + Lon) > TotColRep))) {
                    Ren++;
                    Col = 0;
                }
                final int y = Margen + (Ren * AltoRen);
                // E.g. Col 5, Sep 1 and Lon 3 at 10 pixels a column: RCX starts at x 55 and is 40
                // wide, while RC starts at 65 and is 30 wide.
                RCX[i] = new Rectangle(Margen + (Col * Px), y, (Sep + Lon) * Px, AltoRen - 4);
                Col += Sep;
                RC[i] = new Rectangle(Margen + (Col * Px), y, Lon * Px, AltoRen - 4);
                Col += Lon;
                // In a report the label and font come from columns 2 and 4; a file shows the name
                // in the panel's font.
                Letrero[i] = Rep ? (String) Modelo.getValueAt(r, 2) : VSCO[i].NomVar;
                FontRC[i] = Rep ? (Font) Modelo.getValueAt(r, 4) : getFont();
            }
            // Before the first showing the height is 0, so the preferred 200 is used.
            final int Visible = (getHeight() > 0) ? getHeight() : getPreferredSize().height;
            // The content is at least as tall as the view, which keeps the scroll range Alto -
            // Visible from going negative; e.g. 3 lines take 77 pixels, so Alto is the view's
            // height and the range is 0.
            final int Alto = Math.max(Margen + ((Ren + 1) * AltoRen), Visible);
            // The value is held within the new range when the layout shrinks.
            JSB.setValues(Math.min(decy, Alto - Visible), Visible, 0, Alto);
            repaint();
        }

        @Override
        protected void paintComponent(final Graphics g) {
            super.paintComponent(g);
            for (int i = 0; i < RC.length; i++) {
                // Each box paints in its own clipped copy, moved up by decy and one pixel wider
                // and taller so the border's right and bottom lines show.
                final Graphics gc = g.create(RC[i].x, RC[i].y - decy, RC[i].width + 1, RC[i].height + 1);
                gc.setColor(Color.BLACK);
                gc.drawRect(0, 0, RC[i].width, RC[i].height);
                gc.setFont(FontRC[i]);
                // Text starts 3 pixels in, with its baseline 6 pixels above the box's bottom.
                gc.drawString(Letrero[i], 3, RC[i].height - 6);
                gc.dispose();
            }
            if (HayDrag) {
                g.setColor(Color.BLUE);
                // The outline keeps the grab point under the pointer.
                g.drawRect(XD - IX, YD - IY - decy, WD, HD);
            }
        }
    }

    /** Drawing of the output file's layout: the included fields of MDTE in one run, in order. */
    static class DibujaArc extends DibujaRep {
        private static final long serialVersionUID = 1L;

        DibujaArc(final TablaCampos Modelo) {
            // Length comes from column 3, and with Rep false there are no levels, no separation,
            // and no labels or fonts from the table.
            super(Modelo, 3, false);
        }
    }
}
