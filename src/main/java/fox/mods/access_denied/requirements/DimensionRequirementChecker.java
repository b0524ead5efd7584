/*
 * Decides whether a player may enter a destination and, when not, tells the player why.
 * passedRequirements looks up the DimensionRequirement for a destination key in
 * DimensionRequirementsLoader.getRequirements() and ANDs a chain of private checks. Each check
 * reads a counter from Services.VARIABLES, the player's own state, or an integration such as
 * Curios, Trinkets or FTB Quests behind a CommonClass flag. showRequirementMessage takes a
 * requirement directly, re-runs the same checks and builds one chat component with a line per
 * failure and its shortfall, while showDenialMsg sends a fixed line. The class keeps no state of
 * its own, and the only changes it makes to the player are item removal in the final key-items
 * pass and the messages it sends.
 */
package fox.mods.access_denied.requirements;

import fox.mods.access_denied.CommonClass;
import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.utils.DateUtils;
import fox.mods.access_denied.utils.RegistriesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Only static methods. The private checks are shared by the verdict and by the message, so
 * changing a rule in one check changes both together.
 */
public class DimensionRequirementChecker {

    /**
     * Because one check draws a random roll, two calls with the same player state can return
     * different results.
     */
    public static boolean passedRequirements(Player player, String destinationKey){
        // A key with no entry yields null here, and every check below treats a null requirement as
        // passed, so a destination without configuration is never blocked by this method.
        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements().get(destinationKey);
        // Checks run left to right and stop at the first failure. Key items are only taken by the
        // last call, once every check has passed, so a refused player keeps them.
        return (
                passedBlocksBrokenRequirement(player, requirement)
                        && passedBlocksPlacedRequirement(player, requirement)
                        && passedXpRequirement(player, requirement)
                        && passedPlayerKillsRequirement(player, requirement)
                        && passedMobKillsRequirement(player, requirement)
                        && passedPlayTimeRequirement(player, requirement)
                        && passedItemsKeyRequirement(player, requirement, false)
                        && passedEffectsRequirement(player, requirement)
                        && passedHealthRequirement(player, requirement)
                        && passedDeathsRequirement(player, requirement)
                        && passedChanceRequirement(player, requirement)
                        && passedAdvancementsRequirement(player, requirement)
                        && passedJumpsRequirement(player, requirement)
                        && passedTimesFishedRequirement(player, requirement)
                        && passedMobBountiesRequirement(player, requirement)
                        && passedBlockBountiesRequirement(player, requirement)
                        && passedLocationBiomeRequirement(player, requirement)
                        && passedLocationDimensionRequirement(player, requirement)
                        && passedFreeSlotsRequirement(player, requirement)
                        && passedDateRequirement(player, requirement)
                        && passedFtbQuestsRequirement(player, requirement)
                        && passedItemsKeyRequirement(player, requirement, true));
    }

    /**
     * Passes when the Services.VARIABLES counter is at least the configured threshold. Placed
     * blocks, player and mob kills, play time, deaths, jumps and times fished follow the same
     * shape, each with its own counter and threshold.
     */
    private static boolean passedBlocksBrokenRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int blocksBroken = Services.VARIABLES.blocksBroken(player);
        if(blocksBroken >= requirement.blocksBroken()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedBlocksPlacedRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int blocksPlaced = Services.VARIABLES.blocksPlaced(player);
        if(blocksPlaced >= requirement.blocksPlaced()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedXpRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        // Compares player.f_36078_ directly against xpLevel(), with no Services.VARIABLES counter
        // involved.
        if(player.f_36078_ >= requirement.xpLevel()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedPlayerKillsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int playerKills = Services.VARIABLES.playerKills(player);
        if(playerKills >= requirement.playerKills()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedMobKillsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int mobKills = Services.VARIABLES.mobKills(player);
        if(mobKills >= requirement.mobKills()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedPlayTimeRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int playTime = Services.VARIABLES.playTime(player);
        if(playTime >= requirement.playTime()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Passes when every entry in itemsKey is counted. With consume set, entries whose value is true
     * consume one item where they match.
     */
    private static boolean passedItemsKeyRequirement(Player player, DimensionRequirement requirement, boolean consume){
        boolean requirementPassed = false;
        // A null itemsKey map passes, and so does an empty one, since passedItems and size() are
        // then both 0.
        if(requirement == null || requirement.itemsKey() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int passedItems = 0;

        for (var entry : requirement.itemsKey().entrySet()) {
            String itemName = entry.getKey();
            // Removal happens only on the consuming call and only for entries flagged true;
            // entries flagged false are checked but never removed.
            boolean shouldConsume = consume && entry.getValue();
            Item itemKey = RegistriesUtils.itemFromRegistryName(itemName);

            boolean found = false;

            // Scans f_35974_ of m_150109_() in slot order and stops at the first match, so each
            // entry counts once from this list however many matching stacks exist, and consumption
            // touches only that first stack.
            for (int slot = 0; slot < player.m_150109_().f_35974_.size(); slot++) {
                ItemStack stack = player.m_150109_().f_35974_.get(slot);

                // When the resolved itemKey is Items.f_41852_, this condition is true for the
                // first slot scanned whatever it holds, so such an entry is counted as long as the
                // list is not empty.
                if (stack.m_150930_(itemKey) || itemKey == Items.f_41852_) {
                    found = true;
                    passedItems++;

                    if (shouldConsume) {
                        // Calls m_41774_(1) on the matching stack; if m_41619_() then returns
                        // true, the slot is replaced with ItemStack.f_41583_.
                        stack.m_41774_(1);
                        if (stack.m_41619_()) {
                            player.m_150109_().f_35974_.set(slot, ItemStack.f_41583_);
                        }
                    }
                    break;
                }
            }

            // Only entries not matched in f_35974_ fall back to Curios and Trinkets, each
            // consulted only when its CommonClass flag is set, so with both flags off an entry
            // missing from that list is not counted.
            if (!found) {

                if (CommonClass.curios && Services.CURIOS.hasItemInSlot(player, itemKey)) {
                    passedItems++;
                    if (shouldConsume) {
                        Services.CURIOS.removeItemFromSlot(player, itemKey);
                    }
                }

                if (CommonClass.trinkets && Services.TRINKETS.hasTrinket(player, itemKey)) {
                    passedItems++;
                    if (shouldConsume) {
                        Services.TRINKETS.removeTrinket(player, itemKey);
                    }
                }
            }
        }

        // Worked example: itemsKey {a: true, b: false} with a found and b found nowhere gives 1
        // against size 2, so the check fails. On a consuming pass, items are removed as each entry
        // is scanned, before this total is compared.
        if (passedItems == requirement.itemsKey().size()) {
            requirementPassed = true;
        }

        return requirementPassed;
    }

    private static boolean passedEffectsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        // A null effects map passes, and an empty one passes too because both counts are 0.
        if(requirement == null || requirement.effects() == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int effectsPassed = 0;
        for(var effectEntry : requirement.effects().entrySet()){
            String effectName = effectEntry.getKey();
            MobEffect effect = RegistriesUtils.effectFromRegistryName(effectName);
            Integer amplifier = effectEntry.getValue();
            // Looks up a Holder for the resolved MobEffect in BuiltInRegistries.f_256974_ and
            // passes its m_203334_() value to m_21124_. A null instance leaves the entry
            // uncounted, which fails the check.
            Holder<MobEffect> effectHolder = BuiltInRegistries.f_256974_.m_263177_(effect);
            MobEffectInstance instance = player.m_21124_(effectHolder.m_203334_());
            if(instance == null){
                continue;
            }
            // The configured value is compared after subtracting one: a configured 2 needs
            // m_19564_() of at least 1, and a configured 1 needs at least 0.
            if(instance.m_19564_() >=  amplifier - 1){
                effectsPassed++;
            }
        }
        if(effectsPassed == requirement.effects().size()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedHealthRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        // Compares m_21223_() against health() with no rounding or margin.
        if(player.m_21223_() >= requirement.health()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedDeathsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int deaths = Services.VARIABLES.deaths(player);
        if(deaths >= requirement.deaths()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedChanceRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        // Math.random() returns a value in [0, 1), compared against chance() divided by 100.
        // Chance 30 gives 0.3, so a roll of 0.25 passes and 0.31 fails. Since the roll is below 1,
        // chance 100 always passes, and chance 0 is special-cased to pass as well.
        double chance = Math.random();
        double requirementChance = requirement.chance() / 100.0D;
        if(chance <= requirementChance || requirement.chance() == 0){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedAdvancementsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null || requirement.advancements() == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int passedAdvancements = 0;
        // Nothing is counted unless the player is a ServerPlayer whose m_9236_() is a ServerLevel,
        // so for any other player a non-empty list fails.
        if (player instanceof ServerPlayer serverPlayer && serverPlayer.m_9236_() instanceof ServerLevel) {
            for (int i = 0; i < requirement.advancements().size(); i++) {
                // Entries for which getAdvancementDisplayName returns an empty string are counted
                // without reading progress. Other entries are parsed into a ResourceLocation,
                // fetched through f_8924_.m_129889_(), and counted when the progress from
                // m_8960_().m_135996_ reports m_8193_().
                if(RegistriesUtils.getAdvancementDisplayName(serverPlayer.m_20194_(), requirement.advancements().get(i)).equals(""))
                    passedAdvancements++;
                else if (serverPlayer.m_8960_().m_135996_(
                        serverPlayer.f_8924_.m_129889_().m_136041_(
                                ResourceLocation.m_135820_(requirement.advancements().get(i))
                        )
                ).m_8193_()) {
                    passedAdvancements++;
                }
            }
        }
        // An empty advancements list passes for any player, since both counts are 0.
        if(passedAdvancements == requirement.advancements().size()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedFtbQuestsRequirement(Player player, DimensionRequirement requirement) {
        if (requirement == null) {
            return true;
        }
        // The CommonClass.ftbQuests flag is tested before the quest list, so with the flag off any
        // configured quest IDs are ignored and the check passes; a null list also passes.
        if(!CommonClass.ftbQuests){
            return true;
        }

        int passedQuests = 0;

        if(requirement.ftbQuestIds() == null) {
            return true;
        }
        // Quest completion is queried only for a ServerPlayer; any other Player leaves
        // passedQuests at 0, failing whenever the list is non-empty.
        if(player instanceof ServerPlayer serverPlayer){
            for(int i = 0; i < requirement.ftbQuestIds().size(); i++){
                if(Services.QUESTS.isQuestCompleted(serverPlayer, requirement.ftbQuestIds().get(i))){
                    passedQuests++;
                }
            }
        }

        if(passedQuests == requirement.ftbQuestIds().size()){
            return true;
        }
        return false;
    }

    private static boolean passedJumpsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int jumps = Services.VARIABLES.jumps(player);
        if(jumps >= requirement.jumps()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedTimesFishedRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        int timesFished = Services.VARIABLES.timesFished(player);
        if(timesFished >= requirement.timesFished()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * The player's count must be at least the required count for every key, and keys the player
     * has no entry for count as 0.
     */
    private static boolean passedMobBountiesRequirement(Player player, DimensionRequirement requirement){
        if(requirement == null || requirement.mobBounties() == null) {
            return true;
        }
        Map<String, Integer> requiredBounties = requirement.mobBounties();
        Map<String, Integer> playerBounties = Services.VARIABLES.mobBounties(player);
        // With no bounty map from Services.VARIABLES the check fails outright, even when the
        // configured map is empty or all its counts are 0.
        if(playerBounties == null){
            return false;
        }
        for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
            String key = entry.getKey();
            int requiredValue = entry.getValue();
            int playerValue = playerBounties.getOrDefault(key, 0);
            if (playerValue < requiredValue) {
                return false;
            }
        }
        return true;
    }

    private static boolean passedBlockBountiesRequirement(Player player, DimensionRequirement requirement) {
        if (requirement == null || requirement.blockBounties() == null) {
            return true;
        }
        // Each configured block key is read through Services.VARIABLES.blockBounties(player, key),
        // and the first count below its configured value fails the check; an empty map passes.
        for (Map.Entry<String, Integer> block : requirement.blockBounties().entrySet()) {
            if (Services.VARIABLES.blockBounties(player, block.getKey()) < block.getValue()) {
                return false;
            }
        }
        return true;
    }

    private static boolean passedLocationBiomeRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        // A null or blank locationBiome passes. Otherwise the full registry name of the biome at
        // m_20183_() in the player's m_9236_() must equal it exactly, so a value like
        // minecraft:plains matches only with the namespace included.
        if(requirement == null || requirement.locationBiome() == null || requirement.locationBiome().isBlank()) {
            requirementPassed = true;
            return requirementPassed;
        }
        Holder<Biome> biomeHolder = player.m_9236_().m_204166_(player.m_20183_());
        ResourceKey<Biome> biomeKey = biomeHolder.m_203543_().orElse(null);
        String registryName = biomeKey.m_135782_().toString();
        if(registryName.equals(requirement.locationBiome())){
            requirementPassed = true;
        }
        return requirementPassed;
    }


    private static boolean passedLocationDimensionRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null || requirement.locationDimension() == null || requirement.locationDimension().isBlank()) {
            requirementPassed = true;
            return requirementPassed;
        }
        // The key read is the level the player is in now, not the destination, so the player must
        // start from the configured dimension; the match is an exact string comparison on the full
        // name.
        ResourceKey<Level> targetDimensionKey = player.m_9236_().m_46472_();
        String dimensionKey = targetDimensionKey.m_135782_().toString();
        if(dimensionKey.equals(requirement.locationDimension())){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedFreeSlotsRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }
        // Free slots are summed over three lists of m_150109_(): every stack in f_35974_ and
        // f_35975_ for which m_41619_() is true, plus index 0 of f_35976_. Five such stacks in the
        // first list, a non-matching index 0 and two in the last give 7, which passes a
        // requirement of 7 or less.
        int freeSlots = 0;
        for(ItemStack stack : player.m_150109_().f_35974_){
            if(stack.m_41619_()){
                freeSlots++;
            }
        }
        if(player.m_150109_().f_35976_.get(0).m_41619_()){
            freeSlots++;
        }
        for(ItemStack stack : player.m_150109_().f_35975_){
            if(stack.m_41619_()){
                freeSlots++;
            }
        }
        if(freeSlots >= requirement.freeSlots()){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedDateRequirement(Player player, DimensionRequirement requirement){
        boolean requirementPassed = false;
        if(requirement == null || requirement.date() == null || requirement.date().isBlank()) {
            requirementPassed = true;
            return requirementPassed;
        }
        // Passes only when DateUtils.isNowOrLater returns false for the configured date string; a
        // null or blank date skips the check.
        if(!DateUtils.isNowOrLater(requirement.date())){
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Sends one chat message listing each failed check and how much is missing. It re-runs every
     * check, so it redraws the chance roll as passedRequirements does; it takes no items. Nothing
     * is sent for a null requirement.
     */
    public static void showRequirementMessage(Player player, DimensionRequirement requirement, String dimensionKey) {
        if (requirement == null) return;

        // The opening translated line carries ChatFormatting.RED and ends with a newline. The add
        // lambda appends each failure as a yellow translated line with its arguments plus a
        // newline, so failures appear one per line in the order checked below.
        MutableComponent message = Component.m_237119_()
                .m_7220_(Component.m_237115_("access_denied.requirement.msg.start"))
                .m_130940_(ChatFormatting.RED)
                .m_130946_("\n");

        BiConsumer<String, Object[]> add = (key, args) ->
                message.m_7220_(Component.m_237110_(key, args).m_130940_(ChatFormatting.YELLOW))
                        .m_130946_("\n");

        if (!passedBlocksBrokenRequirement(player, requirement)) {
            // The shortfall is the configured value minus the current counter: blocksBroken 100
            // with 40 recorded reports 60. The lines for the other counters below work the same
            // way.
            int missing = requirement.blocksBroken() - Services.VARIABLES.blocksBroken(player);
            add.accept("access_denied.requirement.blocks.broken", new Object[]{missing});
        }

        if (!passedBlocksPlacedRequirement(player, requirement)) {
            int missing = requirement.blocksPlaced() - Services.VARIABLES.blocksPlaced(player);
            add.accept("access_denied.requirement.blocks.placed", new Object[]{missing});
        }

        if (!passedXpRequirement(player, requirement)) {
            int missing = requirement.xpLevel() - player.f_36078_;
            add.accept("access_denied.requirement.levels", new Object[]{missing});
        }

        if (!passedPlayerKillsRequirement(player, requirement)) {
            int missing = requirement.playerKills() - Services.VARIABLES.playerKills(player);
            add.accept("access_denied.requirement.player.kills", new Object[]{missing});
        }

        if (!passedMobKillsRequirement(player, requirement)) {
            int missing = requirement.mobKills() - Services.VARIABLES.mobKills(player);
            add.accept("access_denied.requirement.mob.kills", new Object[]{missing});
        }

        if (!passedPlayTimeRequirement(player, requirement)) {
            int missing = requirement.playTime() - Services.VARIABLES.playTime(player);
            add.accept("access_denied.requirement.time", new Object[]{missing});
        }

        // This list is built with m_150109_().m_36063_ on a fresh ItemStack of each configured
        // item, not with the slot scan of passedItemsKeyRequirement, and every entry is considered
        // whatever its consume flag. Names come from m_7626_ of the item's m_7968_().
        if (!passedItemsKeyRequirement(player, requirement, false)) {
            List<String> missing = new ArrayList<>();
            for (String itemName : requirement.itemsKey().keySet()) {
                Item item = RegistriesUtils.itemFromRegistryName(itemName);
                if (!player.m_150109_().m_36063_(new ItemStack(item))) {
                    missing.add(item.m_7626_(item.m_7968_()).getString());
                }
            }
            add.accept("access_denied.requirement.items", new Object[]{String.join(", ", missing)});
        }

        if (!passedEffectsRequirement(player, requirement)) {
            List<String> missing = new ArrayList<>();
                // Repeats the adjusted amplifier test of passedEffectsRequirement to list each
                // effect whose instance is absent or too low. Each is shown as its display name
                // plus the configured value through RegistriesUtils.toRoman, without the
                // subtraction.
                for (var effectEntry : requirement.effects().entrySet()) {
                    String effectName = effectEntry.getKey();
                    MobEffect effect = RegistriesUtils.effectFromRegistryName(effectName);
                    Integer amplifier = effectEntry.getValue();
                    Holder<MobEffect> effectHolder = BuiltInRegistries.f_256974_.m_263177_(effect);
                    MobEffectInstance instance = player.m_21124_(effectHolder.m_203334_());
                    if (instance == null) {
                        missing.add(RegistriesUtils.getEffectDisplayName(effect)+" "+RegistriesUtils.toRoman(amplifier));
                        continue;
                    }
                    if (instance.m_19564_() < amplifier - 1) {
                        missing.add(RegistriesUtils.getEffectDisplayName(effect)+" "+RegistriesUtils.toRoman(amplifier));
                    }
                }
                add.accept("access_denied.requirement.effects", new Object[]{String.join(", ", missing)});
        }

        if (!passedHealthRequirement(player, requirement)) {
            // Halves the gap and formats it to one decimal, so health 20 against a current 15
            // reports 2.5.
            float missing = (requirement.health() - player.m_21223_()) / 2.0f;
            add.accept("access_denied.requirement.health", new Object[]{String.format("%.1f", missing)});
        }

        if (!passedDeathsRequirement(player, requirement)) {
            int missing = requirement.deaths() - Services.VARIABLES.deaths(player);
            add.accept("access_denied.requirement.deaths", new Object[]{missing});
        }

        // Draws a fresh roll, independent of the one in passedRequirements, so this line can
        // appear or not on its own; it shows the configured chance() value.
        if (!passedChanceRequirement(player, requirement)) {
            add.accept("access_denied.requirement.chance", new Object[]{requirement.chance()});
        }

        // Lines for advancements and quests are added only for a ServerPlayer; for another Player
        // a failed check produces no line. Here progress is tested for every entry directly,
        // without the empty display name shortcut used by the check.
        if (!passedAdvancementsRequirement(player, requirement) && player instanceof ServerPlayer sp) {
            List<String> missing = new ArrayList<>();
            for (String adv : requirement.advancements()) {
                if (!sp.m_8960_().m_135996_(sp.f_8924_.m_129889_().m_136041_(ResourceLocation.m_135820_(adv))).m_8193_()) {
                    missing.add(RegistriesUtils.getAdvancementDisplayName(sp.m_20194_(), adv));
                }
            }
            add.accept("access_denied.requirement.advancements", new Object[]{String.join(", ", missing)});
        }

        if (!passedFtbQuestsRequirement(player, requirement) && player instanceof ServerPlayer sp) {
            List<String> missing = new ArrayList<>();
            for (int i = 0; i < requirement.ftbQuestIds().size(); i++) {
                if (!Services.QUESTS.isQuestCompleted(sp, requirement.ftbQuestIds().get(i))) {
                    missing.add(Services.QUESTS.getQuestTitle(requirement.ftbQuestIds().get(i)).getString());
                }
            }
            add.accept("access_denied.requirement.quests", new Object[]{String.join(", ", missing)});
        }

        if (!passedJumpsRequirement(player, requirement)) {
            int missing = requirement.jumps() - Services.VARIABLES.jumps(player);
            add.accept("access_denied.requirement.jumps", new Object[]{missing});
        }

        if (!passedTimesFishedRequirement(player, requirement)) {
            int missing = requirement.timesFished() - Services.VARIABLES.timesFished(player);
            add.accept("access_denied.requirement.fish", new Object[]{missing});
        }

        if (!passedMobBountiesRequirement(player, requirement)) {
            // Every configured bounty gets its own line, with a missing count worked out from the
            // player's map, defaulting to 0 (also when the player has no map).
            Map<String, Integer> playerBounties = Services.VARIABLES.mobBounties(player);
            for (var entry : requirement.mobBounties().entrySet()) {
                int playerVal = playerBounties == null ? 0 : playerBounties.getOrDefault(entry.getKey(), 0);
                int missing = entry.getValue() - playerVal;
                add.accept("access_denied.requirement.mob.bounty", new Object[]{missing, RegistriesUtils.getMobNameFromRegistryName(entry.getKey())});
            }
        }

        if (!passedBlockBountiesRequirement(player, requirement)) {
            // Each configured block key gets a line with its shortfall, named by the key itself,
            // whereas mob bounties go through getMobNameFromRegistryName.
            for (var entry : requirement.blockBounties().entrySet()) {
                int playerVal = Services.VARIABLES.blockBounties(player, entry.getKey());
                int missing = entry.getValue() - playerVal;
                add.accept("access_denied.requirement.block.bounty", new Object[]{missing, entry.getKey()});
            }
        }

        if (!passedLocationBiomeRequirement(player, requirement)) {
            // The biome's display name is resolved from the configured registry name together with
            // the player's m_9236_().
            add.accept("access_denied.requirement.biome", new Object[]{RegistriesUtils.getBiomeDisplayNameFromRegistryName(requirement.locationBiome(),player.m_9236_())});
        }

        if (!passedLocationDimensionRequirement(player, requirement)) {
            add.accept("access_denied.requirement.dimension", new Object[]{RegistriesUtils.getDimensionDisplayNameFromRegistryName(requirement.locationDimension())});
        }

        if (!passedFreeSlotsRequirement(player, requirement)) {
            add.accept("access_denied.requirement.free.slots", new Object[]{requirement.freeSlots()});
        }

        if (!passedDateRequirement(player, requirement)) {
            // The text from DateUtils.toRelative is used as the translation key with no arguments,
            // so it appears as that text unless it matches a key.
            add.accept(DateUtils.toRelative(requirement.date()).getString(), new Object[]{});
        }

        // The closing line names the destination through dimensionKey and ends with no newline.
        // m_5661_ is called with false here and with true in showDenialMsg.
        message.m_7220_(Component.m_237110_("access_denied.requirement.msg.end", RegistriesUtils.getDimensionDisplayNameFromRegistryName(dimensionKey)));

        player.m_5661_(message, false);
    }


    /**
     * Sends the fixed access_denied.msg.denied text styled with ChatFormatting.RED and BOLD, with
     * no detail about which check failed.
     */
    public static void showDenialMsg(Player player){
        player.m_5661_(Component.m_237115_("access_denied.msg.denied").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD), true);
    }
}
