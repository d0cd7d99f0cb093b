/*
 * Drives the quest description editor without a game window. open builds an editor screen from the
 * given lines and selects a span, buttons lists the toolbar, press clicks the toolbar's last
 * button and reads back the menu it opened, and click follows a slash path through that menu and
 * returns the edited text. main registers a wiki-link item first and then runs these steps in
 * order, printing each result; the tests import the same methods. The screen's first widget is
 * taken to be the toolbar, and the menu is read from the screen, so press must run before menu or
 * click.
 */
package example;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.ftb.mods.ftblibrary.client.gui.widget.ContextMenuItem;
import dev.ftb.mods.ftblibrary.client.gui.widget.MultilineTextBox;
import dev.ftb.mods.ftblibrary.client.gui.widget.Panel;
import dev.ftb.mods.ftblibrary.client.gui.widget.SimpleTextButton;
import dev.ftb.mods.ftblibrary.client.gui.widget.Widget;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.components.Whence;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModLoader;

import org.hp.hpslib.ftbquests.editor.QuestDescriptionEditorAccess;
import org.hp.hpslib.ftbquests.editor.QuestDescriptionMenuRegistry;

/** Run in the stand-in host. Arguments: selection start and end, Group/Item or Item, the description's lines. */
public final class InsertComponentExample {
    private InsertComponentExample() {
    }

    public static void main(String[] args) {
        // Lists the location of every pipeline the loader has registered by this point.
        System.out.println("Pipelines: " + ModLoader.RENDER_PIPELINES.getPipelines().stream().map(RenderPipeline::location).toList());
        // This must run before open: an entry registered after a screen is built does not reach
        // that screen's toolbar. The item's action inserts the literal "Wiki" with a click event
        // that opens the URL.
        QuestDescriptionMenuRegistry.registerItem(QuestDescriptionMenuRegistry.StandardGroup.NAVIGATION, "example:wiki", 0,
                () -> Component.literal("Wiki page"), () -> Icons.GLOBE, (panel, editor) -> editor.hpslib$insertComponent(
                        Component.literal("Wiki").withStyle(style -> style.withClickEvent(new ClickEvent.OpenUrl(URI.create("https://example.org/wiki"))))));
        // args[0] and args[1] are the selection ends, args[2] is the menu path and the rest are
        // the lines; fewer than three arguments fail here.
        MultilineTextEditorScreen screen = open(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Arrays.copyOfRange(args, 3, args.length));
        buttons(screen).forEach(System.out::println);
        // Prints null when no menu opened.
        System.out.println("Menu: " + press(screen));
        System.out.println("Clicked " + args[2] + ", description:\n" + click(screen, args[2]));
    }

    public static MultilineTextEditorScreen open(int selectionStart, int selectionEnd, String... lines) {
        MultilineTextEditorScreen screen = new MultilineTextEditorScreen(List.of(lines));
        MultilineTextBox textBox = ((QuestDescriptionEditorAccess) screen).hpslib$getTextBox();
        textBox.seekCursor(Whence.ABSOLUTE, selectionStart);
        textBox.setSelecting(true);
        textBox.seekCursor(Whence.ABSOLUTE, selectionEnd);
        // Selecting is switched off again so that later seeks do not stretch the selection.
        textBox.setSelecting(false);
        return screen;
    }

    /**
     * The cast assumes the screen's first widget is the toolbar panel; it throws otherwise.
     */
    public static List<Widget> toolbar(MultilineTextEditorScreen screen) {
        return ((Panel) screen.widgets.get(0)).widgets;
    }

    public static List<String> buttons(MultilineTextEditorScreen screen) {
        // Each button becomes "Title at x,y wxh"; any widget that is not a button throws
        // ClassCastException.
        return toolbar(screen).stream().map(button -> ((SimpleTextButton) button).title.getString()
                + " at " + button.posX + "," + button.posY + " " + button.width + "x" + button.height).toList();
    }

    /** Presses the insert-component button, the toolbar's last. */
    public static List<String> press(MultilineTextEditorScreen screen) {
        ((SimpleTextButton) toolbar(screen).get(toolbar(screen).size() - 1)).onClicked();
        // The click leaves any menu it opens on the screen, so the menu is read back from there.
        return menu(screen);
    }

    /** The open menu as Group/Item and Item titles, or null. */
    public static List<String> menu(MultilineTextEditorScreen screen) {
        // Returns null rather than an empty list, which lets the tests tell that no menu opened.
        if (screen.getContextMenu() == null) {
            return null;
        }
        List<String> titles = new ArrayList<>();
        for (ContextMenuItem item : screen.getContextMenu()) {
            // A group gives one Group/Item line per sub-item; an entry without sub-items is listed
            // under its own title.
            item.subItems().forEach(sub -> titles.add(item.title().getString() + "/" + sub.title().getString()));
            if (item.subItems().isEmpty()) {
                titles.add(item.title().getString());
            }
        }
        return titles;
    }

    /** Clicks the item at Group/Item or Item; returns the description. */
    public static String click(MultilineTextEditorScreen screen, String path) {
        List<ContextMenuItem> items = screen.getContextMenu();
        ContextMenuItem clicked = null;
        // Goes down one level per title, so "Text/Translation" finds Text and then Translation
        // among Text's sub-items. A missing title throws NoSuchElementException, and with no open
        // menu items is null and this throws NullPointerException.
        for (String title : path.split("/")) {
            clicked = items.stream().filter(item -> item.title().getString().equals(title)).findFirst().orElseThrow();
            items = clicked.subItems();
        }
        // Only the last match is clicked, so a group's own callback never runs.
        clicked.onClicked();
        // Returns the whole text after the action, which is how callers see what was inserted.
        return ((QuestDescriptionEditorAccess) screen).hpslib$getTextBox().getText();
    }
}
