package net.valronia.theabyss.client.gui.base;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.valronia.theabyss.utils.ContainerAndScreenUtils;
import net.valronia.theabyss.world.inventory.TheAbyssContainerMenu;

/**
 * Screen base whose inventory label position comes from the menu and whose title is drawn through
 * ContainerAndScreenUtils.drawRightText.
 */
public abstract class TheAbyssContainerScreen<T extends TheAbyssContainerMenu> extends AbstractContainerScreen<T> {

	public TheAbyssContainerScreen(T pMenu, Inventory pPlayerInventory, Component pTitle) {
		super(pMenu, pPlayerInventory, pTitle);
		// Label coordinates are copied from the menu once, here; later changes on the menu are not
		// picked up.
		this.f_97730_ = pMenu.getInventoryLabelX();
		this.f_97731_ = pMenu.getInventoryLabelY();
	}

	/**
	 * places the right corner of the title 3 pixels left of the given x position
	 *
	 * @param width the x position the title's right corner is aligned to
	 */
	public void setTitleLabelCornerPosition(int width) {
		// Example: a width of 176 stores 173.
		this.f_97728_ = width - 3;
	}

	@Override
	protected void m_7027_(@Nonnull PoseStack pPoseStack, int pMouseX, int pMouseY) {
		this.f_96547_.m_92889_(pPoseStack, this.f_169604_, this.f_97730_, this.f_97731_, 0xFF99FFCC);
		// The x passed here is whatever setTitleLabelCornerPosition last stored.
		ContainerAndScreenUtils.drawRightText(pPoseStack, this, this.f_97728_, 3);
	}
}
