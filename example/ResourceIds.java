/*
 * Prints several ids read from the generated R tables and the build's debug flag; main hands each
 * label and id to print for hex output.
 */
import com.miretor.xposed.fsmodule.BuildConfig;
import com.miretor.xposed.fsmodule.R;

/** Reads ids through R and the build flag, as the module's own code does. */
public class ResourceIds {
    public static void main(String[] args) {
        // Indexing a styleable table with its index constant yields the attr id stored in that
        // slot.
        print("R.styleable.ColorPicker[R.styleable.ColorPicker_color_wheel_radius]",
                R.styleable.ColorPicker[R.styleable.ColorPicker_color_wheel_radius]);
        print("R.styleable.ColorBars[R.styleable.ColorBars_bar_length]",
                R.styleable.ColorBars[R.styleable.ColorBars_bar_length]);
        print("R.xml.settings_headers", R.xml.settings_headers);
        print("R.layout.preference_color_picker_dialog", R.layout.preference_color_picker_dialog);
        System.out.println("BuildConfig.DEBUG = " + BuildConfig.DEBUG);
    }

    private static void print(String name, int id) {
        // %08x zero-pads to eight hex digits, so 0x1f prints as 0x0000001f.
        System.out.printf("%s = 0x%08x%n", name, id);
    }
}
