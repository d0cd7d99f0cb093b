/*
 * Holds a process-wide registry of context-menu groups and item providers for the quest
 * description editor, and builds the menu from it when asked. Registration methods add or replace
 * entries under one lock, and each entry is stamped from a shared rising counter. open copies the
 * entries and sorts groups and providers by order, then by that stamp. It fills each group's
 * submenu with built-in items followed by provider items, appends the root providers' items, and
 * opens the result.
 */
package org.hp.hpslib.ftbquests.editor;

import dev.ftb.mods.ftblibrary.client.gui.widget.ContextMenuItem;
import dev.ftb.mods.ftblibrary.client.gui.widget.Panel;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class QuestDescriptionMenuRegistry {
    /**
     * The static initialiser registers these groups, and their defaultOrder values 100, 200 and
     * 300 put navigation first, then media, then text. A custom group can sit between them by
     * picking an order in those gaps.
     */
    public enum StandardGroup {
        NAVIGATION("hpslib:navigation", "hpslib.ftbquests.editor.group.navigation", 100),
        MEDIA("hpslib:media", "hpslib.ftbquests.editor.group.media", 200),
        TEXT("hpslib:text", "hpslib.ftbquests.editor.group.text", 300);

        private final String id;
        private final String translationKey;
        private final int defaultOrder;

        StandardGroup(String id, String translationKey, int defaultOrder) {
            this.id = id;
            this.translationKey = translationKey;
            this.defaultOrder = defaultOrder;
        }

        public String id() {
            return id;
        }

        public String translationKey() {
            return translationKey;
        }

        public int defaultOrder() {
            return defaultOrder;
        }
    }

    /**
     * Called once each time the menu opens. Implementations append zero or more items to the list,
     * which is the group's submenu for a group provider and the top-level menu for a root
     * provider.
     */
    @FunctionalInterface
    public interface MenuItemProvider {
        void collect(Panel parent, QuestDescriptionEditorAccess editor, List<ContextMenuItem> items);
    }

    /**
     * Guards GROUPS, ROOT_PROVIDERS and every group's providers map. It is held only while the
     * maps are read or written, never while provider code runs.
     */
    private static final Object LOCK = new Object();
    /**
     * Shared by groups and providers, a higher value means registered later. It breaks ties
     * between equal order values.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static final Map<String, GroupEntry> GROUPS = new LinkedHashMap<>();
    private static final Map<String, ProviderEntry> ROOT_PROVIDERS = new LinkedHashMap<>();

    static {
        // Because SEQUENCE starts at zero and this runs at class load before any outside call, the
        // standard groups get sequence numbers 1, 2 and 3 in this order.
        registerGroup(
            StandardGroup.NAVIGATION.id(),
            () -> Component.translatable(StandardGroup.NAVIGATION.translationKey()),
            () -> Icons.GLOBE,
            StandardGroup.NAVIGATION.defaultOrder()
        );
        registerGroup(
            StandardGroup.MEDIA.id(),
            () -> Component.translatable(StandardGroup.MEDIA.translationKey()),
            () -> Icons.ART,
            StandardGroup.MEDIA.defaultOrder()
        );
        registerGroup(
            StandardGroup.TEXT.id(),
            () -> Component.translatable(StandardGroup.TEXT.translationKey()),
            () -> Icons.NOTES,
            StandardGroup.TEXT.defaultOrder()
        );
    }

    private QuestDescriptionMenuRegistry() {
    }

    public static void registerGroup(String groupId, Supplier<Component> title, Supplier<Icon> icon, int order) {
        Objects.requireNonNull(groupId, "groupId");
        Objects.requireNonNull(title, "title");
        Objects.requireNonNull(icon, "icon");
        synchronized (LOCK) {
            GroupEntry existing = GROUPS.get(groupId);
            // Re-registering an existing id keeps its old sequence, so its tie-break place among
            // groups of equal order stays the same. Title, icon and order are replaced.
            GroupEntry entry = new GroupEntry(groupId, title, icon, order, existing != null ? existing.sequence : SEQUENCE.incrementAndGet());
            // Providers already attached to the old entry are copied into the new one, so
            // redefining a group does not drop them.
            if (existing != null) {
                entry.providers.putAll(existing.providers);
            }
            GROUPS.put(groupId, entry);
        }
    }

    public static void registerGroupProvider(StandardGroup group, String providerId, MenuItemProvider provider) {
        // Order 0 sorts ahead of providers with a positive order, and among order-0 providers the
        // sequence decides.
        registerGroupProvider(group, providerId, 0, provider);
    }

    public static void registerGroupProvider(StandardGroup group, String providerId, int order, MenuItemProvider provider) {
        Objects.requireNonNull(group, "group");
        registerGroupProvider(group.id(), providerId, order, provider);
    }

    /**
     * Throws if the group is not registered yet, so a custom group must be registered before its
     * providers. Reusing a providerId replaces the earlier provider with a fresh sequence. For
     * example, with A (order 0, seq 5) and B (order 0, seq 6), re-registering A gives it seq 7, so
     * it now runs after B.
     */
    public static void registerGroupProvider(String groupId, String providerId, int order, MenuItemProvider provider) {
        Objects.requireNonNull(groupId, "groupId");
        Objects.requireNonNull(providerId, "providerId");
        Objects.requireNonNull(provider, "provider");
        synchronized (LOCK) {
            GroupEntry group = GROUPS.get(groupId);
            if (group == null) {
                throw new IllegalArgumentException("Unknown quest description menu group: " + groupId);
            }
            group.providers.put(providerId, new ProviderEntry(providerId, order, SEQUENCE.incrementAndGet(), provider));
        }
    }

    public static void registerItem(StandardGroup group, String itemId, int order, Supplier<Component> title, Supplier<Icon> icon, BiConsumer<Panel, QuestDescriptionEditorAccess> action) {
        Objects.requireNonNull(group, "group");
        registerItem(group.id(), itemId, order, title, icon, action);
    }

    public static void registerItem(String groupId, String itemId, int order, Supplier<Component> title, Supplier<Icon> icon, BiConsumer<Panel, QuestDescriptionEditorAccess> action) {
        Objects.requireNonNull(title, "title");
        Objects.requireNonNull(icon, "icon");
        Objects.requireNonNull(action, "action");
        // Wraps the item as a provider stored under itemId. The title and icon suppliers run on
        // every opening, and on click the action gets the panel and editor of that opening.
        registerGroupProvider(groupId, itemId, order, (parent, editor, items) -> items.add(new ContextMenuItem(
            title.get(),
            icon.get(),
            button -> action.accept(parent, editor)
        )));
    }

    /**
     * Root providers share the sequence counter with groups but keep their own id keys, so one id
     * may name both a root provider and a group provider.
     */
    public static void registerRootProvider(String providerId, int order, MenuItemProvider provider) {
        Objects.requireNonNull(providerId, "providerId");
        Objects.requireNonNull(provider, "provider");
        synchronized (LOCK) {
            ROOT_PROVIDERS.put(providerId, new ProviderEntry(providerId, order, SEQUENCE.incrementAndGet(), provider));
        }
    }

    /**
     * Only registered providers are counted here. The built-in items that collectBuiltinItems adds
     * for the standard groups are not considered.
     */
    public static boolean hasEntries() {
        synchronized (LOCK) {
            if (!ROOT_PROVIDERS.isEmpty()) {
                return true;
            }
            for (GroupEntry group : GROUPS.values()) {
                if (!group.providers.isEmpty()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void open(Panel parent, QuestDescriptionEditorAccess editor) {
        List<GroupEntry> groups;
        List<ProviderEntry> rootProviders;
        // Snapshots are taken under the lock so that registrations from other threads cannot
        // change the lists while they are sorted and run.
        synchronized (LOCK) {
            groups = new ArrayList<>(GROUPS.values());
            rootProviders = new ArrayList<>(ROOT_PROVIDERS.values());
        }
        // Groups sort by order, then by sequence. For example, a group registered later with order
        // 200 gets a higher sequence than MEDIA and lands just after it.
        groups.sort(Comparator.comparingInt((GroupEntry group) -> group.order).thenComparingInt(group -> group.sequence));
        rootProviders.sort(Comparator.comparingInt((ProviderEntry provider) -> provider.order).thenComparingInt(provider -> provider.sequence));

        List<ContextMenuItem> rootItems = new ArrayList<>();
        for (GroupEntry group : groups) {
            List<ProviderEntry> providers;
            // This map is copied under the lock because registerGroupProvider may write to it from
            // another thread while providers run.
            synchronized (LOCK) {
                providers = new ArrayList<>(group.providers.values());
            }

            List<ContextMenuItem> childItems = new ArrayList<>();
            // Built-in items are added first, so registered providers always follow them inside a
            // standard group.
            collectBuiltinItems(group.id, parent, editor, childItems);

            if (!providers.isEmpty()) {
                providers.sort(Comparator.comparingInt((ProviderEntry provider) -> provider.order).thenComparingInt(provider -> provider.sequence));
                for (ProviderEntry provider : providers) {
                    provider.provider.collect(parent, editor, childItems);
                }
            }

            // A group that collected no items is left out instead of shown as an empty submenu.
            // Its title and icon suppliers run only when the group is shown.
            if (!childItems.isEmpty()) {
                rootItems.add(ContextMenuItem.subMenu(group.title.get(), group.icon.get(), childItems));
            }
        }

        // Root items are appended after all group submenus, so a root provider's order ranks it
        // only among other root providers.
        for (ProviderEntry provider : rootProviders) {
            provider.provider.collect(parent, editor, rootItems);
        }

        // If nothing was collected, no context menu is opened.
        if (!rootItems.isEmpty()) {
            parent.getGui().openContextMenu(rootItems);
        }
    }

    /**
     * Groups are matched by id string, so a group re-registered under a standard id keeps that
     * group's built-in items. Any other id gets none.
     */
    private static void collectBuiltinItems(String groupId, Panel parent, QuestDescriptionEditorAccess editor, List<ContextMenuItem> items) {
        if (StandardGroup.NAVIGATION.id().equals(groupId)) {
            VanillaQuestDescriptionComponents.collectNavigationItems(parent, editor, items);
        } else if (StandardGroup.MEDIA.id().equals(groupId)) {
            VanillaQuestDescriptionComponents.collectMediaItems(parent, editor, items);
        } else if (StandardGroup.TEXT.id().equals(groupId)) {
            VanillaQuestDescriptionComponents.collectTextItems(parent, editor, items);
        }
    }

    /**
     * sequence stays fixed across re-registration. providers is keyed by provider id and keeps
     * insertion order, though open re-sorts its copy.
     */
    private static final class GroupEntry {
        private final String id;
        private final Supplier<Component> title;
        private final Supplier<Icon> icon;
        private final int order;
        private final int sequence;
        private final Map<String, ProviderEntry> providers = new LinkedHashMap<>();

        private GroupEntry(String id, Supplier<Component> title, Supplier<Icon> icon, int order, int sequence) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.order = order;
            this.sequence = sequence;
        }
    }

    /**
     * id is the key the entry is stored under, and sequence records when it was last registered.
     */
    private static final class ProviderEntry {
        private final String id;
        private final int order;
        private final int sequence;
        private final MenuItemProvider provider;

        private ProviderEntry(String id, int order, int sequence, MenuItemProvider provider) {
            this.id = id;
            this.order = order;
            this.sequence = sequence;
            this.provider = provider;
        }
    }
}
