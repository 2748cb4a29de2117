/*
 * Declares the mod's four boolean settings with one ForgeConfigSpec.Builder, each inside its own
 * named section (balance, loot, carcass, roaster), then builds SPEC from them. All of this runs
 * once in the static initializer, so the value handles and SPEC exist as soon as the class loads.
 * The handles are the read side: callers use get() on them, as RoasterBDFoodsDropsMixin does with
 * ROASTER_BDFOODS_COOKED_CUTS.
 */
package com.garriFen.bdlootfix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Static holder only; the private constructor keeps it from being instantiated.
 */
public final class BDLootFixConfig {

    /**
     * Built from the builder at the very end of the static block, so it contains all four options;
     * a define placed after build() would not be part of it.
     */
    public static final ForgeConfigSpec SPEC;

    /** ButchersDelight cleaver "durability balance": raise the cleaver's attack damage modifier. */
    public static final ForgeConfigSpec.BooleanValue CLEAVER_BALANCE;

    /** Restore the vanilla sheep/strider loot tables when the table in effect is one of the
     *  empty ButchersDelight / ButchersDelight Foods overrides. */
    public static final ForgeConfigSpec.BooleanValue RESTORE_VANILLA_LOOT_TABLES;

    /** Whole roasted cow/pig/sheep/goat/llama -> one cooked vanilla meat, three cooked
     *  ButchersDelight Foods cuts and a bone. Only applies when ButchersDelight Foods is loaded. */
    public static final ForgeConfigSpec.BooleanValue ROASTER_BDFOODS_COOKED_CUTS;

    /** Allow picking up unprocessed carcasses with an empty hand: hung carcasses are returned as
     *  items (hook kept), small lying carcasses are removed and returned as items. */
    public static final ForgeConfigSpec.BooleanValue PICKUP_CARCASSES;

    static {
        // One builder keeps a stack of section names: push adds a level, pop removes one, and each
        // define is keyed under the current stack, for example balance.cleaver_balance.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // comment() applies to the next push or define, so here it labels the balance section
        // itself rather than an option.
        builder.comment("Balance options").push("balance");

        // Defaults to true; the multi-line comment is written into the config file above the key.
        CLEAVER_BALANCE = builder
            .comment("\"Durability balance\" for the ButchersDelight cleaver (default: on).",
                "The cleaver's recipe costs one iron nugget more than a Farmer's Delight",
                "iron knife, yet it hits much weaker. When enabled, its attack damage",
                "modifier is changed from 2.0 to 3.5 (in-game attack damage 3.0 -> 4.5).",
                "Together with its 1.4 attack speed and the extra anti-animal burst damage",
                "this makes it slightly stronger than an iron knife in combat, while its",
                "low 200 durability keeps it in check.",
                "Disable this to keep the untouched ButchersDelight values.")
            .define("cleaver_balance", true);

        // Closes balance before loot opens; without this pop the next key would become
        // balance.loot.restore_vanilla_loot_tables.
        builder.pop();
        builder.comment("Loot table fixes").push("loot");

        // Stored under loot.restore_vanilla_loot_tables, default true.
        RESTORE_VANILLA_LOOT_TABLES = builder
            .comment("Master switch for restoring the vanilla sheep and strider loot tables that",
                "ButchersDelight overrides (default: on). Also covers ButchersDelight Foods,",
                "which overrides the sheep table with its own empty table.",
                "The restore is guarded by content detection: a table is only replaced when",
                "the table currently in effect is actually one of these mods' empty overrides,",
                "recognised by their signature entry (brown_mushroom for ButchersDelight, stone",
                "for ButchersDelight Foods). Any other table - vanilla, a data pack's edit,",
                "another mod's table, or even an intentionally empty one - is left completely",
                "untouched.",
                "Set this to false to disable the restore entirely, even when an override is",
                "present.")
            .define("restore_vanilla_loot_tables", true);

        // Each push is matched by exactly one pop, so every section stays at the top level instead
        // of nesting inside the previous one.
        builder.pop();

        builder.comment("Carcass handling").push("carcass");

        // Stored under carcass.pickup_carcasses, default true.
        PICKUP_CARCASSES = builder
            .comment("Allow retrieving unprocessed animal carcasses with an empty hand (default: on).",
                "Right-clicking an intact carcass block with an empty main hand picks it back up:",
                "- A carcass hanging on a hook (cow, pig, sheep, goat, hoglin, llama) is removed",
                "  and the matching carcass item is returned to the player, with the hook left",
                "  in place so it can be reused.",
                "- A small animal carcass lying on the ground (chicken, rabbit, strider) is",
                "  removed and the matching carcass item is returned. Large lying carcasses are",
                "  deliberately not handled: they are retrieved the normal way, by mining the block.",
                "Only intact carcasses are handled. Skinned or partially butchered carcasses are",
                "ignored, so this cannot be used to duplicate a hide or undo butchering progress.",
                "Classification is split by axis: the block tags #bdlootfix:carcasses/hooked",
                "(hung) and #bdlootfix:carcasses/lying (on the ground) describe the form, while the",
                "item tags #bdlootfix:carcasses/large and #bdlootfix:carcasses/small describe the",
                "animal's size. Pickup applies to hung carcasses, and to lying carcasses whose item",
                "is small; large lying carcasses are still retrieved by mining them.",
                "What each pickup returns is defined by the bdlootfix:carcass datapack registry",
                "(data/<namespace>/bdlootfix/carcass/*.json). Other mods and datapacks can add",
                "their blocks/items to the tags, and optionally a registry entry for precise control.",
                "Set this to false to disable the feature entirely (ButchersDelight's own",
                "knife/shears interactions are never affected either way).")
            .define("pickup_carcasses", true);

        // Closes carcass so roaster opens as a sibling section.
        builder.pop();

        builder.comment("Whole roasted animals").push("roaster");

        // The field name and the key differ: the key is roaster.bd_foods_cooked_cuts.
        // RoasterBDFoodsDropsMixin reads this handle and leaves the roasting procedure alone when
        // it is false.
        ROASTER_BDFOODS_COOKED_CUTS = builder
            .comment("When ButchersDelight Foods (butchersdelightfoods) is installed, make a whole",
                "roasted cow / pig / sheep / goat / llama yield the cooked versions of all the",
                "meats that butchering the same animal's carcass gives, instead of",
                "ButchersDelight's default three vanilla cooked meats (cooked beef / porkchop /",
                "mutton). Concretely each roasted animal drops one cooked vanilla meat (the one",
                "the carcass keeps in vanilla), one of each of its three ButchersDelight Foods",
                "cuts (e.g. cooked ham, cooked pork loin, cooked pork ribs), and one bone.",
                "This only applies when ButchersDelight Foods is loaded; without it the default",
                "vanilla drops are kept untouched. Default: on.")
            .define("bd_foods_cooked_cuts", true);

        builder.pop();

        // build() must come after every define, because it turns only what was defined so far into
        // the spec.
        SPEC = builder.build();
    }

    /**
     * Prevents instances; every member is static.
     */
    private BDLootFixConfig() {}
}
