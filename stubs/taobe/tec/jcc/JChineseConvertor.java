// Stand-in for the JCC JChineseConvertor (own code, written from the app's callers): converts
// simplified Chinese to traditional with opencc4j.
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class JChineseConvertor {

    private static final JChineseConvertor INSTANCE = new JChineseConvertor();

    public static JChineseConvertor getInstance() throws IOException {
        return INSTANCE;
    }

    public String s2t(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
