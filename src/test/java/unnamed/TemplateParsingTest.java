package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TemplateParsingTest {

    @Test
    public void templateParsesWithItsLogoAndTextLayers() {
        String json = "{\"categories\":{\"Basic\":[{\"logo\":{\"id\":\"3\",\"positions\":\"{10,20}\",\"scale\":\"0.5\"},"
                + "\"text\":[{\"string\":\"Brand\",\"center\":\"{0.5,0.8}\",\"fontName\":\"Aller_Rg.ttf\",\"fontSize\":\"1.2\","
                + "\"textColor\":{\"red\":255,\"green\":128,\"blue\":0}}]}],"
                + "\"Food\":[{\"logo\":{\"id\":\"0\",\"positions\":\"{0,0}\",\"MTRANS_X\":\"0.25\"},\"text\":[]}]}}";

        CategoriesResponse response = new StickerHelper().fromJson(json, CategoriesResponse.class);

        BasicTemplate basic = response.getCategories().getBasicItems().get(0);
        assertEquals("3", basic.getLogo().getId());
        assertEquals("{10,20}", basic.getLogo().getPositions());
        TextLayer text = basic.getText().get(0);
        assertEquals("Brand", text.getContent());
        assertEquals("{0.5,0.8}", text.getAlignment());
        assertEquals(128, (int) text.getTextColor().getGreen());
        assertEquals("0.25", response.getCategories().getFoodItems().get(0).getLogo().getTranslateX());
    }
}
