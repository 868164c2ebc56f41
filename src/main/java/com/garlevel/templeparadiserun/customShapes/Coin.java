/*
 * Pickup that stays on screen until the hero's box touches it, then flies from that spot toward
 * the heart position while a star effect plays where it was taken. checkCollision starts the
 * flight, update moves it on and removes the shape when it ends, and paint picks the still frame
 * or the flying one from the collected flag. The y that paint records is the flight's start y, so
 * paint must run before a hit.
 */
package com.garlevel.templeparadiserun.customShapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;
import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.Hero;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.templeparadiserun.TempleParadiseDashEngine;
import com.garlevel.templeparadiserun.helper.LineWalker;

public class Coin extends CustomShape {

    private boolean coinCollect = false;

    private GAnim coinAnim;

    private GAnim starAnim = new GAnim(Constant.effectsTantra, 1);

    private int scaleCounter = 100;

    private LineWalker line = new LineWalker();
    int y;
    GTantra coinTantra;

    public Coin() {

        // Outside level mode the pickup is always jelly; inside it, the challenge mode picks coins
        // (medium), gems (hard) or the effects sheet.
        if (TempleParadiseDashEngine.getInstance().levelGenerator.isInLevelMode()) {

            if (TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_MEDIUM) { //Coins Mode
                coinAnim = new GAnim(Constant.gtCoins, 0);
                coinTantra=Constant.gtCoins;
            } else if(TempleParadiseDashCanvas.challangeMode == Constant.CHALLANGE_MODE_HARD){ //Gem Mode
                coinAnim = new GAnim(Constant.gtGems, 0);
                coinTantra=Constant.gtGems;
            }else{
                coinAnim = new GAnim(Constant.effectsTantra, 0);
                coinTantra=Constant.effectsTantra;
            }

        } else {
            coinAnim = new GAnim(Constant.gtJelly, 0);
            coinTantra=Constant.gtJelly;
        }
    }

    public void paint(Canvas c, int xPos, int yPos, Paint paint) {
        if (!coinCollect) {
            // Kept as the screen y at which checkCollision starts the flight.
            this.y = yPos;
            coinTantra.DrawFrame(c,0 , xPos,yPos, 0,paint);

        } else {
            // collected coin flies towards the heart position
            if (!line.isOver() && line.getY() + getHeight() > line.getFinalY()) {
                coinAnim.render(c, line.getX(), line.getY(), 0, true, paint);
            }

            if (!starAnim.isAnimationOver()) {
                starAnim.render(c, line.getInitialX(), line.getInitialY(), 0,
                        true, paint);

            }

        }

    }

    @Override
    public int getHeight() {
        return coinAnim.getCurrentFrameHeight();
    }

    @Override
    public void update(AddedShape addedShape) {
        // Moves the walk on while it is unfinished and has not gone above the target y; otherwise
        // the shape is removed from the runner.
        if (!line.isOver() && line.getY() >= line.getFinalY()) {


            line.update(TempleParadiseDashEngine.getOptimizedValue(Constant.HERO_POS << 2));

            // Falls by 5 from 100, so it reaches 0 after 20 updates and stays there.
            if (scaleCounter > 0) {
                scaleCounter -= 5;
            }
        } else {
            RunnerManager.getManager().removeAddedShape(addedShape);
        }
    }

    @Override
    public int getWidth() {

        return coinAnim.getCurrentFrameWidth();
    }

    @Override
    public void reset() {
        coinAnim.reset();
        starAnim.reset();
        scaleCounter = 100;
        coinCollect = false;
        // Brings a removed coin back to its untouched state so the same object can be placed
        // again.
        setIsCollidable(true);

    }

    @Override
    public AddedShape checkCollision(int rectX, int rectY, int rectWidth,
                                     int rectHeight, AddedShape shape) {

        // The passed rectangle is ignored; the hit box is the hero's collision box against this
        // shape's world position and current frame size.
        if (!coinCollect
                && Util.isRectCollision(shape.getX() + shape.getAdditionalX(), shape.getY() + shape.getAdditionalY(), getWidth(), getHeight(),
                Hero.getHeroInstance().getCollisionX(),
                Hero.getHeroInstance().getCollisionY(),
                Hero.getHeroInstance().getHeroWidth(),
                Hero.getHeroInstance().getHeroHeight())) {

            // World x minus the camera x gives the screen x, so the flight runs in screen space
            // toward the heart.
            line.init(shape.getX() + shape.getAdditionalX() - RunnerManager.getManager().getCurrentCamX(), y,
                    TempleParadiseDashEngine.getInstance().xHeart,
                    TempleParadiseDashEngine.getInstance().yHeart);

            // From here on this coin returns null, so one hero gets one pickup until reset.
            coinCollect = true;
            coinAnim.reset();
            return shape;
        }
        return null;
    }

}
