/*
 * Lays out every Skill as a node once in the constructor, then redraws the whole tree each frame
 * from SkillClient's current state, so learning or forgetting shows without rebuilding anything.
 * Rendering pushes a pose translated to the tree centre and scaled by fit(), draws links, halos
 * and frames inside it, then draws screen-space text and the hover tooltip. nodeAt inverts that
 * translate and scale for both hovering and clicks. Clicks send SkillRequestMessage with 0 to
 * learn or 1 to forget, and forgetting needs a second click within FORGET_CONFIRM_MS.
 */
package net.valronia.theabyss.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_5944;
import net.minecraft.class_7833;
import net.valronia.theabyss.client.skill.SkillClient;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.network.SkillRequestMessage;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.skill.Skill;

import org.joml.Matrix4f;

/**
 * The skill tree: branches radiating from the centre, links, halos and a backdrop drawn
 * with a custom shader, learning on click and a two-click forget action.
 */
public class SkillTreeScreen extends class_437 {
	/** Shader used for the backdrop, links and halos. */
	public static final class_2960 SHADER = class_2960.method_60655("theabyss", "skill_tree");
	/**
	 * Set by the callback passed in registerShader; while it is null, effect draws nothing.
	 */
	private static class_5944 shader;
	private static final class_2960 FRAMES =
		class_2960.method_60655("theabyss", "textures/gui/spell_wheel_frames.png");
	/** Node states. */
	private static final int LOCKED = 0, OPEN = 1, LEARNED = 2;
	private static final int NODE = 22, KEYSTONE = 28;
	/** Downward shift of the tree centre, and the height the tree needs at full scale. */
	private static final float TREE_SHIFT = 26, TREE_HEIGHT = 196;
	/** How long a first click on the forget node stays armed. */
	private static final long FORGET_CONFIRM_MS = 4000;

	private record Node(Skill skill, float x, float y, class_2960 icon) {
		boolean keystone() {
			return this.skill.keystone();
		}
	}

	/**
	 * Built in Skill.values() order, so a skill's ordinal is its index here; the link pass relies
	 * on this to find parents.
	 */
	private final List<Node> nodes = new ArrayList<>();
	/**
	 * Start of the 250 ms fade-in applied to text, frames and the backdrop.
	 */
	private final long openedAt = class_156.method_658();
	/**
	 * Index into nodes under the cursor, or -1; recomputed at the start of each frame.
	 */
	private int hovered = -1;
	/**
	 * Time of the first forget click; the second click writes 0 to disarm it.
	 */
	private long forgetArmed;

	public SkillTreeScreen() {
		super(class_2561.method_43471("skill.theabyss.title"));
		for (Skill skill : Skill.values()) {
			float x = 0, y = 0;
			// Nodes with a negative branch stay at the centre (0, 0).
			if (skill.branch() >= 0) {
				// Branches are 120 degrees apart; (ux, uy) points outward, with branch 0 straight
				// up because screen y grows downward, and (px, py) is perpendicular. Example:
				// branch 1 gives ux ≈ 0.866, uy = 0.5, so slot 1 at radius 32 sits near (27.7,
				// 16).
				double a = Math.toRadians(120 * skill.branch());
				float ux = (float) Math.sin(a);
				float uy = (float) -Math.cos(a);
				float px = (float) Math.cos(a);
				float py = (float) Math.sin(a);
				// Slots 2 and 3 share radius 58 and are pushed one node width to either side of
				// the branch line; slot 0 and any slot above 4 fall to radius 108.
				float spread = skill.slot() == 2 ? -NODE : skill.slot() == 3 ? NODE : 0;
				float radius = switch (skill.slot()) {
					case 1 -> 32;
					case 2, 3 -> 58;
					case 4 -> 82;
					default -> 108;
				};
				x = ux * radius + px * spread;
				y = uy * radius + py * spread;
			}
			nodes.add(new Node(skill, x, y, class_2960.method_60655("theabyss", "textures/gui/skill/" + skill.id() + ".png")));
		}
	}

	public static void registerShader(RegisterShadersEvent event) {
		event.registerShader(SHADER, class_290.field_1575, loaded -> shader = loaded);
	}

	private int state(Node node) {
		// Learned is checked first, so a learned skill never reads as OPEN.
		return SkillClient.has(node.skill()) ? LEARNED : SkillClient.available(node.skill()) ? OPEN : LOCKED;
	}

	private boolean forgetArmed() {
		// Elapsed time is compared on every call, so the armed state lapses on its own after 4
		// seconds without any timer.
		return class_156.method_658() - forgetArmed < FORGET_CONFIRM_MS;
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
	}

	// ---- geometry ----------------------------------------------------------

	/** The tree is authored at full scale, then shrunk to fit short windows. */
	private float fit() {
		// Reserves 64 pixels for the text rows: a 200-pixel-tall window gives (200 - 64) / 196 ≈
		// 0.69, while 260 or more keeps full scale.
		return Math.min(1, (this.field_22790 - 64) / TREE_HEIGHT);
	}

	private float centreX() {
		return this.field_22789 / 2f;
	}

	private float centreY() {
		return this.field_22790 / 2f + 6 + TREE_SHIFT * fit();
	}

	private int size(Node node) {
		return node.keystone() ? KEYSTONE : NODE;
	}

	private int nodeAt(double mouseX, double mouseY) {
		float fit = fit();
		// Inverts the translate and scale used in rendering, so the mouse is compared in the same
		// units as node positions.
		double x = (mouseX - centreX()) / fit;
		double y = (mouseY - centreY()) / fit;
		for (int i = 0; i < this.nodes.size(); i++) {
			Node node = this.nodes.get(i);
			// Square hit box one pixel larger than the frame on each side, e.g. half 12 for a
			// 22-pixel node; where boxes overlap, the first node in list order wins.
			double half = size(node) / 2.0 + 1;
			if (Math.abs(x - node.x()) <= half && Math.abs(y - node.y()) <= half) return i;
		}
		return -1;
	}

	private static void effect(class_332 g, int x, int y, int width, int height, int color) {
		class_5944 program = shader;
		// Only the alpha byte is tested here; callers pack their own values into the other
		// channels.
		if (program == null || color >>> 24 == 0) return;
		RenderSystem.setShaderTexture(0, FRAMES);
		RenderSystem.setShader(() -> program);
		GuiGraphicsCompat.beginTranslucent();
		// Takes the current pose matrix, so the translate, scale and rotation set up in
		// method_25394 also apply to these quads.
		Matrix4f matrix = g.method_51448().method_23760().method_23761();
		class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
		buffer.method_22918(matrix, x, y, 0).method_22913(0, 0).method_39415(color);
		buffer.method_22918(matrix, x, y + height, 0).method_22913(0, 1).method_39415(color);
		buffer.method_22918(matrix, x + width, y + height, 0).method_22913(1, 1).method_39415(color);
		buffer.method_22918(matrix, x + width, y, 0).method_22913(1, 0).method_39415(color);
		class_286.method_43433(buffer.method_60800());
		GuiGraphicsCompat.endTranslucent();
	}

	// ---- render ------------------------------------------------------------

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTicks) {
		class_310 mc = class_310.method_1551();
		// Fades over 250 ms from opening: at 125 ms, fade is 0.5 and alpha is round(127.5) = 128.
		float fade = class_3532.method_15363((class_156.method_658() - this.openedAt) / 250f, 0, 1);
		int alpha = Math.round(255 * fade);
		float aspect = (float) this.field_22789 / Math.max(1, this.field_22790);
		float fit = fit();
		float cx = centreX(), cy = centreY();
		this.hovered = nodeAt(mouseX, mouseY);

		// Full-screen backdrop.
		effect(g, 0, 0, this.field_22789, this.field_22790, ARGB.color(25,
			Math.round(aspect / 4 * 255), Math.round(cy / this.field_22790 * 255), alpha));

		// Everything up to the matching pop is in tree coordinates, with the origin at the centre
		// and the fit scale applied.
		g.method_51448().method_22903();
		g.method_51448().method_46416(cx, cy, 0);
		g.method_51448().method_22905(fit, fit, 1);

		// Links first, so nodes draw over them.
		for (int i = 0; i < this.nodes.size(); i++) {
			Node node = this.nodes.get(i);
			int nodeState = state(node);
			for (Skill parentSkill : node.skill().parents()) {
				int p = parentSkill.ordinal();
				Node parent = this.nodes.get(p);
				float length = (float) Math.hypot(node.x() - parent.x(), node.y() - parent.y());
				// 1 once the child is learned, 0.5 when it is open and this parent is learned,
				// otherwise 0.
				float linkState = nodeState == LEARNED ? 1 : nodeState == OPEN && SkillClient.has(parentSkill) ? 0.5f : 0;
				g.method_51448().method_22903();
				g.method_51448().method_46416(parent.x(), parent.y(), 0);
				// Turns the x axis to point from parent to child, so the quad spans the link's
				// length and 8 pixels centred on the line.
				g.method_51448().method_22907(class_7833.field_40718.rotation(
					(float) Math.atan2(node.y() - parent.y(), node.x() - parent.x())));
				effect(g, 0, -4, Math.round(length), 8, ARGB.color(89,
					Math.round(linkState * 255), (i * 37 + p * 11) % 255, Math.round(Math.min(255, length))));
				g.method_51448().method_22909();
			}
		}

		// Node halos, under the frames.
		for (int i = 0; i < this.nodes.size(); i++) {
			Node node = this.nodes.get(i);
			int halo = node.keystone() ? 60 : 44;
			int nodeState = state(node);
			float haloState = nodeState == LEARNED ? 1 : nodeState == OPEN ? 0.5f : 0;
			effect(g, Math.round(node.x() - halo / 2f), Math.round(node.y() - halo / 2f), halo, halo,
				ARGB.color(153, Math.round(haloState * 255), i == this.hovered ? 255 : 0, node.keystone() ? 255 : 0));
		}

		// Node frames and icons.
		for (int i = 0; i < this.nodes.size(); i++) {
			Node node = this.nodes.get(i);
			int s = size(node);
			int nodeState = state(node);
			int tint = nodeState == LOCKED ? ARGB.color(alpha, 95, 110, 125) : ARGB.color(alpha, 255, 255, 255);
			// The frames texture holds two 32-pixel frames side by side; u 32 picks the right one
			// for the hovered node, scaled to the node size.
			float u = i == this.hovered ? 32f : 0f;
			GuiGraphicsCompat.blit(g, FRAMES, Math.round(node.x() - s / 2f), Math.round(node.y() - s / 2f), u, 0f, s, s, 32, 32, 64, 32, tint);
			int glyph = nodeState == LEARNED ? ARGB.color(alpha, 255, 255, 255)
				: nodeState == OPEN ? ARGB.color(Math.round(alpha * 0.8f), 170, 200, 205)
				: ARGB.color(Math.round(alpha * 0.55f), 70, 84, 96);
			GuiGraphicsCompat.blit(g, node.icon(), Math.round(node.x()) - 8, Math.round(node.y()) - 8, 0f, 0f, 16, 16, 16, 16, 16, 16, glyph);
		}

		g.method_51448().method_22909();

		// Title, subtitle and level count.
		int pale = ARGB.color(alpha, 180, 253, 234);
		GuiGraphicsCompat.centeredText(g, this.field_22793, this.field_22785, this.field_22789 / 2, 10, pale);
		GuiGraphicsCompat.centeredText(g, this.field_22793,
			class_2561.method_43471("skill.theabyss.subtitle").method_27692(class_124.field_1080),
			this.field_22789 / 2, 21, ARGB.color(alpha, 255, 255, 255));
		// Read from the player's field_7520, or 0 with no player; the tooltip colours costs
		// against this same number.
		int levels = mc.field_1724 != null ? mc.field_1724.field_7520 : 0;
		GuiGraphicsCompat.centeredText(g, this.field_22793,
			class_2561.method_43469("skill.theabyss.levels", levels), this.field_22789 / 2, this.field_22790 - 14,
			ARGB.color(alpha, 128, 255, 32));

		if (this.hovered >= 0) info(g, this.hovered, mouseX, mouseY, alpha, levels);
	}

	private void info(class_332 g, int index, int mouseX, int mouseY, int alpha, int levels) {
		Node node = this.nodes.get(index);
		Skill skill = node.skill();
		List<class_5481> lines = new ArrayList<>();
		int colour = node.keystone() ? 0xC9A2FF : 0x7EF5E4;
		lines.add(class_2561.method_43471("skill.theabyss." + skill.id()).method_27694(style -> style.method_36139(colour)).method_30937());
		if (skill.branch() >= 0)
			lines.add(class_2561.method_43471("skill.theabyss.branch." + Skill.BRANCHES[skill.branch()]).method_27692(class_124.field_1062).method_30937());
		lines.addAll(this.field_22793.method_1728(class_2561.method_43471("skill.theabyss." + skill.id() + ".desc")
			.method_27692(class_124.field_1080), 160));
		int nodeState = state(node);
		class_2561 status;
		if (skill == Skill.REFLECTION) {
			// Half the spent count, rounded down: 7 spent shows a refund of 3. With nothing spent,
			// no status line is added.
			int refund = SkillClient.spent() / 2;
			status = SkillClient.spent() <= 0 ? null
				: forgetArmed() ? class_2561.method_43471("skill.theabyss.forget_confirm").method_27692(class_124.field_1061)
				: class_2561.method_43469("skill.theabyss.forget", refund).method_27692(class_124.field_1065);
		} else {
			status = nodeState == LEARNED ? class_2561.method_43471("skill.theabyss.learned").method_27692(class_124.field_1075)
				: nodeState == OPEN ? class_2561.method_43469("skill.theabyss.cost", skill.cost())
					.method_27692(levels >= skill.cost() ? class_124.field_1060 : class_124.field_1061)
				: class_2561.method_43471("skill.theabyss.locked").method_27692(class_124.field_1063);
		}
		if (status != null) lines.add(status.method_30937());

		int w = 0;
		for (class_5481 line : lines) w = Math.max(w, this.field_22793.method_30880(line));
		int h = lines.size() * 10 + 6;
		// Opens right of the cursor unless the box would cross the right edge; e.g. width 320,
		// mouse x 250 and w 60 give 330 > 320, so it starts at 170.
		int bx = mouseX + 12 + w + 8 > this.field_22789 ? mouseX - 12 - w - 8 : mouseX + 12;
		// Centred on the cursor vertically and clamped 2 pixels inside the screen; four lines give
		// h = 46.
		int by = class_3532.method_15340(mouseY - h / 2, 2, this.field_22790 - h - 2);
		g.method_25294(bx, by, bx + w + 8, by + h, ARGB.color(Math.round(alpha * 0.88f), 6, 14, 20));
		g.method_49601(bx, by, w + 8, h, ARGB.color(alpha / 2, colour));
		int ty = by + 4;
		for (class_5481 line : lines) {
			GuiGraphicsCompat.text(g, this.field_22793, line, bx + 4, ty, ARGB.color(alpha, 255, 255, 255), true);
			ty += 10;
		}
	}

	// ---- input -------------------------------------------------------------

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button != 0) return super.method_25402(mouseX, mouseY, button);
		int index = nodeAt(mouseX, mouseY);
		class_310 mc = class_310.method_1551();
		class_1657 player = mc.field_1724;
		// Returns true even over empty space, so left clicks never reach super.
		if (index < 0 || player == null) return true;
		Node node = this.nodes.get(index);
		int nodeState = state(node);
		if (node.skill() == Skill.REFLECTION) {
			// Forgetting does nothing while nothing has been spent, matching the tooltip, which
			// then shows no status.
			if (SkillClient.spent() <= 0) return true;
			if (forgetArmed()) {
				// Disarms before sending, so a third quick click arms again instead of sending a
				// second request.
				this.forgetArmed = 0;
				ClientPacketDistributor.sendToServer(new SkillRequestMessage(1, node.skill().id()));
			} else {
				// The first click only arms and plays a cue; while forgetArmed() holds, the
				// tooltip shows the confirm line.
				this.forgetArmed = class_156.method_658();
				mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_28081, 0.6F, 0.8F));
			}
		} else if (nodeState == OPEN && player.field_7520 >= node.skill().cost()) {
			// Only a request is sent; nothing changes locally, and the tree shows the result once
			// SkillClient reports it.
			ClientPacketDistributor.sendToServer(new SkillRequestMessage(0, node.skill().id()));
		} else if (nodeState != LEARNED) {
			// Locked nodes and open ones the player cannot afford get a cue with different
			// settings from the arming one; clicks on learned nodes do nothing.
			mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_28081, 0.5F, 0.6F));
		}
		return true;
	}
}
