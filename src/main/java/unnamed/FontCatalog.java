/*
 * Holds two parallel font lists. FONT_NAMES has 77 display labels, and loadFileNames builds 77
 * font file names in the same order, so the label at index i goes with the file at index i. The
 * constructor also inflates a list-item layout and fills the file list straight away.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class FontCatalog {
    /**
     * Replaced by a fresh list on every loadFileNames call. The constructor's call fills it before
     * the object is returned.
     */
    private ArrayList<String> fileNames;
    private Context context;
    private  View view;

    public FontCatalog(Context context) {
        this.context = context;
        // Inflated with no parent, so this view is not attached to any layout here.
        view  = View.inflate(context, R.layout.font_list_item, null);

        loadFileNames();
    }

    /**
     * Some labels hold embedded newlines, so the first label, for example, spans three lines in a
     * multi-line text view. The array is public, static and not final, so any code can replace it
     * or its entries, and that would shift its pairing with the file list.
     */
    public static String[] FONT_NAMES    = new String[]{
            "Baar\nAntropos\nDisplay",
            "Helvetica",
            "Anna Regular",
            "Big Regular",
            "Good Regular",
            "Zipper\nBlues\nOutline",
            "Bank\nGothic\nLight",
            "Perpetua",
            "Old English",
            "Mickey",
            "Lucidasansunicode",
            "Liquidism",
            "Dodger",
            "HelveticaNeueLight.ttf",
            "Data Control",
            "Bit Stream\nCyberbase",
            "Cavalier",
            "Balloon",
            "Bastard",
            "Atomic Bomb",
            "ALLUMUSE FURI",
            "AkaPotsley",
            "airplanes in\nthe Night Sky",
            "A D MONO",
            "Austie\nBost\nBlueberry\nMuffins",
            "ABADDON DEMO",
            "Polo Brush",
            "Aerovias Brasil NF",
            "AGENT ORANGE",
            "ALFABETEX",
            "Annabel Script",
            "Baker signet BT",
            "Blessed Day",
            "Bring tha noize",
            "cajun boogie",
            "CHIPPER FIELD\nAND BA..",
            "Crash\nLanding BB",
            "Hanging\nBya Thread",
            "Hardkaze",
            "Honey\nScript SemiBold",
            "JUNGLE FEVER NF",
            "Klarissa",
            "Little Lord Font leroy NF",
            "Apple Symbols",
            "MyriadPro-Regular",
            "MyriadPro-Light",
            "MyriadPro",
            "Oliver tue\nles fourmis",
            "Rapscallion",
            "VANILLA WHALE",
            "Vinque",
            "Wedding flybessies",
            "ALWAYS IN\nMY HEART",
            "Anita Semi Square",
            "FORTUNECITY",
            "Conthrax Sb",
            "Cuyabra-Bold",
            "Android Insomnia",
            "Armata Regular",
            "Baumans Regular",
            "CUPPA JOE",
            "Cuyabra Bold",
            "Cuyabra Oblique",
            "Cuyabra Regular",
            "Iceland Regular",
            "Kenney Narrow",
            "Kenney Space",
            "KENNEY SQUARE",
            "Michroma",
            "RobotoSlab-Bold",
            "RobotoSlab-Light",
            "RobotoSlab-Regular",
            "Roboto-Bold",
            "Roboto-Light",
            "Roboto-Regular",
            "OpenSans-Bold",
            "Langdon",
    };


    /**
     * Builds a new list on every call instead of appending to the old one, so repeated calls never
     * duplicate entries. The list it returns is the same object now held in fileNames.
     */
    public ArrayList<String> loadFileNames(){
        fileNames = new ArrayList<String>();
        // Order must stay in step with FONT_NAMES. Inserting or removing a file here without the
        // matching label shifts every later pairing by one.
        fileNames.add("BaarAntroposDisplay.ttf");
        fileNames.add("Helvetica.ttf");
        fileNames.add("AnnaRegular.ttf");
        fileNames.add("Big_Sky_Regular_ttnorm.ttf");
        fileNames.add("GoodEnoughRegular.ttf");
        fileNames.add("ZipperbluesOutline.ttf");
        fileNames.add("BankGothicLight.ttf");
        fileNames.add("perpetua.ttf");

        fileNames.add("Old_engl.ttf");
        fileNames.add("MICKEY.ttf");
        fileNames.add("lucidasansunicode.ttf");
        fileNames.add("Liquidism.ttf");
        // Paired with the label "Dodger". File names need not resemble their labels, so only
        // position links the two.
        fileNames.add("Dodgv2.ttf");
        fileNames.add("HelveticaNeueLight.ttf");
        fileNames.add("DataControl.ttf");
        fileNames.add("bitstreamcyberbase.ttf");
        fileNames.add("Cavalier.ttf");

        fileNames.add("Balloon.ttf");
        fileNames.add("bastard.ttf");
        fileNames.add("atomb.ttf");
        fileNames.add("ALLUF___.ttf");
        fileNames.add("akaPotsley.ttf");
        fileNames.add("AirplanesintheNightSky.ttf");
        fileNames.add("a_d_mono.ttf");
        fileNames.add("AustieBostBlueberryMuffins.ttf");
        // Index 25, paired with "ABADDON DEMO". The blank lines after it add no entries, so
        // indexes run straight on to PoloBrush.ttf at 26.
        fileNames.add("ABADD___.ttf");




        fileNames.add("PoloBrush.ttf");
        fileNames.add("AeroviasBrasilNF.ttf");
        fileNames.add("AgentOrange.ttf");
        fileNames.add("ALFABET_.ttf");
        fileNames.add("AnnabelScript.ttf");
        fileNames.add("bakrsgnt.ttf");
        fileNames.add("BLESD___.ttf");
        fileNames.add("Bringthanoize.ttf");
        fileNames.add("cajunboogie.ttf");
        fileNames.add("Chipperb.ttf");
        fileNames.add("CrashLandingBB.ttf");
        fileNames.add("HangingByaThread.ttf");
        fileNames.add("Hardkaze.ttf");
        fileNames.add("HoneyScriptSemiBold.ttf");
        fileNames.add("JungleFeverNF.ttf");
        fileNames.add("Klarissa.ttf");
        fileNames.add("LittleLordFontleroyNF.ttf");
        fileNames.add("applesymbols.ttf");
        fileNames.add("MyriadProRegular.otf");
        fileNames.add("MyriadProLight.otf");
        // Paired with the label "MyriadPro". This name has an uppercase .OTF extension; names are
        // stored exactly as written, so case must match the real file.
        fileNames.add("MyriadProBold.OTF");
        fileNames.add("Olivertuelesfourmis.ttf");
        fileNames.add("RAPSCALL.TTF");
        fileNames.add("VANILLA.TTF");
        fileNames.add("vinque.ttf");
        fileNames.add("WEDDI___.otf");
        fileNames.add("ALWAYSINMYHEART.TTF");
        fileNames.add("anita_semi_square.ttf");
        fileNames.add("FORTUNECITY.TTF");
        fileNames.add("conthraxsb.ttf");
        // Index 56, paired with "Cuyabra-Bold". Index 61 below holds the same file for "Cuyabra
        // Bold", so two labels map to one font file.
        fileNames.add("cuyabrabold.otf");
        fileNames.add("AndroidInsomnia.ttf");
        fileNames.add("ArmataRegular.ttf");
        fileNames.add("BaumansRegular.ttf");
        fileNames.add("CuppaJoe.ttf");
        fileNames.add("cuyabrabold.otf");
        fileNames.add("cuyabraoblique.otf");
        fileNames.add("cuyabra.otf");
        fileNames.add("IcelandRegular.ttf");
        fileNames.add("KenneyNarrow.ttf");
        fileNames.add("KenneySpace.ttf");
        fileNames.add("KenneySquare.ttf");
        fileNames.add("Michroma.ttf");
        fileNames.add("RobotoSlab-Bold.ttf");
        fileNames.add("RobotoSlab-Light.ttf");
        fileNames.add("RobotoSlab-Regular.ttf");
        fileNames.add("Roboto-Bold.ttf");
        fileNames.add("Roboto-Light.ttf");
        fileNames.add("Roboto-Regular.ttf");
        fileNames.add("OpenSans-Bold.ttf");

        // Last entry, index 76, paired with "Langdon". A new font goes after it, together with a
        // new last label in FONT_NAMES.
        fileNames.add("Langdon.otf");

        return  fileNames;
    }

}
