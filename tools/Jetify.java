// Build tool, run by tools/android.sh with `java -cp <jetifier jars> tools/Jetify.java IN OUT [IN OUT ...]`:
// rewrites libraries built against the old Android support library to AndroidX, as Android's
// own build does with Jetifier (rxlifecycle-components and others name android.support classes).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(files, true, false);
    }
}
