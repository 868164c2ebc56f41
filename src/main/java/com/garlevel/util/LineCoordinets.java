/*
 * Steps a point along a straight line from a start pixel to an end pixel, moving one pixel per
 * step on the longer axis with 18.14 fixed-point increments. One of the setLineParameters
 * overloads must run first: it stores the endpoints, the direction flags and the per-axis
 * increments, and clears lineOver and the delay counter. UpdateLinePixels and the SkipLinePixels
 * overloads then add the increments to the accumulators and derive _iCurrentPixelX and
 * _iCurrentPixelY from them. Only UpdateLinePixels raises lineOver, once the pixel goes beyond the
 * end. reverse restarts the walk in the opposite direction.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;

public class LineCoordinets {

	private int _iInitialX;
	private int _iInitialY;

	private int _iFinalX;
	private int _iFinalY;

	private int _iCurrentX;
	private int _iCurrentY;

	/**
	 * Set by UpdateLinePixels once the pixel goes past the end on either axis; only the
	 * setLineParameters overloads clear it again.
	 */
	public boolean lineOver = false;

	
	private int finalDistance;
	

	/**
	 * True when the end coordinate is larger, so UpdateLinePixels tests for moving above it rather
	 * than below it; equal coordinates count as false.
	 */
	private boolean xDirection;
	private boolean yDirection;

	// per-step increments in 18.14 fixed point
	private int iCoordinateXAdder, iCoordinateYAdder;

	private GAnim gAnimLine;



	

	

	/**
	 * Sets the increments so the longer axis moves exactly 1 << 14 (one pixel) per step and the
	 * shorter axis moves its share. From (0,0) to (10,4), the X increment is 16384 and the Y
	 * increment is (4 << 14) / 10 = 6553, about 0.4 pixel. A zero-length line gets zero for both.
	 * Signs are flipped afterwards for any axis that runs toward smaller values.
	 */
	public void setLineParameters(int _iInitialX, int _iInitialY, int _iFinalX, int _iFinalY) {
		this._iCurrentX = _iInitialX;
		this._iInitialX = _iInitialX;
		this._iCurrentY = _iInitialY;
		this._iInitialY = _iInitialY;

		this._iFinalX = _iFinalX;
		this._iFinalY = _iFinalY;

		xDirection = _iInitialX < _iFinalX;
		yDirection = _iInitialY < _iFinalY;

		int iXDiff = Math.abs(_iFinalX - _iInitialX);
		int iYDiff = Math.abs(_iFinalY - _iInitialY);

		// Equal differences take the else branch, so a 45-degree line uses X as the major axis and
		// both increments are 16384.
		if ((iXDiff < iYDiff) || (iXDiff == 0)) {
			if (iYDiff != 0) {
				iCoordinateXAdder = (iXDiff << 14) / iYDiff;
				iCoordinateYAdder = (iYDiff << 14) / iYDiff;
			} else {
				if (iXDiff == 0) {
					iCoordinateXAdder = 0;
				}
				if (iYDiff == 0) {
					iCoordinateYAdder = 0;
				}
			}
		} else {
			if (iXDiff != 0) {
				iCoordinateXAdder = (iXDiff << 14) / iXDiff;
				iCoordinateYAdder = (iYDiff << 14) / iXDiff;
			} else {
				if (iXDiff == 0) {
					iCoordinateXAdder = 0;
				}
				if (iYDiff == 0) {
					iCoordinateXAdder = 0;
				}
			}
		}
		if (_iFinalX < _iInitialX) {
			iCoordinateXAdder = 0 - iCoordinateXAdder;
		}
		if (_iFinalY < _iInitialY) {
			iCoordinateYAdder = 0 - iCoordinateYAdder;
		}
		_iLineDealyCnt = 0;
		lineOver = false;
		finalDistance = Utility.approx_distance(_iInitialX - _iFinalX, _iInitialY - _iFinalY);
	}

	/**
	 * Does the same computation as the four-argument overload and also builds a new GAnim from the
	 * given GTantra and animation index, which getgAnimLine returns.
	 */
	public void setLineParameters(int _iInitialX, int _iInitialY, int _iFinalX, int _iFinalY, GTantra gTantra, int nCurrentAnim) {
		gAnimLine = new GAnim(gTantra, nCurrentAnim);
		this._iCurrentX = _iInitialX;
		this._iInitialX = _iInitialX;
		this._iCurrentY = _iInitialY;
		this._iInitialY = _iInitialY;

		this._iFinalX = _iFinalX;
		this._iFinalY = _iFinalY;

		xDirection = _iInitialX < _iFinalX;
		yDirection = _iInitialY < _iFinalY;

		int iXDiff = Math.abs(_iFinalX - _iInitialX);
		int iYDiff = Math.abs(_iFinalY - _iInitialY);

		if ((iXDiff < iYDiff) || (iXDiff == 0)) {
			if (iYDiff != 0) {
				iCoordinateXAdder = (iXDiff << 14) / iYDiff;
				iCoordinateYAdder = (iYDiff << 14) / iYDiff;
			} else {
				if (iXDiff == 0) {
					iCoordinateXAdder = 0;
				}
				if (iYDiff == 0) {
					iCoordinateYAdder = 0;
				}
			}
		} else {
			if (iXDiff != 0) {
				iCoordinateXAdder = (iXDiff << 14) / iXDiff;
				iCoordinateYAdder = (iYDiff << 14) / iXDiff;
			} else {
				if (iXDiff == 0) {
					iCoordinateXAdder = 0;
				}
				if (iYDiff == 0) {
					iCoordinateXAdder = 0;
				}
			}
		}
		if (_iFinalX < _iInitialX) {
			iCoordinateXAdder = 0 - iCoordinateXAdder;
		}
		if (_iFinalY < _iInitialY) {
			iCoordinateYAdder = 0 - iCoordinateYAdder;
		}
		_iLineDealyCnt = 0;
		finalDistance = Utility.approx_distance(_iInitialX - _iFinalX, _iInitialY - _iFinalY);
		lineOver = false;
	}
	
	
	

	/**
	 * Restarts from the previous end point toward the previous start. It goes through the
	 * four-argument overload, so gAnimLine is kept and lineOver and the delay counter are cleared.
	 */
	public void reverse() {
		setLineParameters(_iFinalX, _iFinalY, _iInitialX, _iInitialY);

	}

	
	
	
	
	
	public int _iLineDealyCnt=0;
	public int _iCurrentPixelX;
	public int _iCurrentPixelY;
	
	
	/**
	 * A positive iDelay moves iDelay steps in one call; zero moves nothing but still refreshes the
	 * pixel position, which is the start plus the integer part of the accumulator.
	 */
	public void UpdateLinePixels(int iDelay) {
		// a negative value means: advance one step every |iDelay| calls
		if(iDelay < 0){
			if(_iLineDealyCnt < Math.abs(iDelay)){
				_iLineDealyCnt++;
				return ;
			}else{
				_iLineDealyCnt=0;
			}
		}
		if (iDelay < 0) {
			iDelay = 1;
		}
		for (int iLoop = 0; iLoop < iDelay; iLoop++) {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
		}
		_iCurrentPixelX = (_iInitialX + (_iCurrentX >> 14));
		_iCurrentPixelY = (_iInitialY + (_iCurrentY >> 14));
		// X is checked first, and Y only if X has not passed its end. The end counts as passed
		// only when the pixel goes strictly beyond it, not when it equals it.
		if(!lineOver){
			
			if(xDirection){
				lineOver = getiCurrentPixelX() > _iFinalX ? true : false;
			}
				
			else{
				lineOver = getiCurrentPixelX() < _iFinalX ? true : false;
			}
				
			if(!lineOver){
				
				if(yDirection){
					lineOver = getiCurrentPixelY() > _iFinalY ? true : false;
				}
					
				else{
					lineOver = getiCurrentPixelY() < _iFinalY ? true : false;
				}
			}
		}

	}

	public static final int LINE_END_CHECK_RECT_WIDTH = 6;

	/**
	 * Walks step by step until Utility.checkCollision reports the target point against a 6-pixel
	 * square centred on the current pixel. That check is the loop's only exit, and lineOver is not
	 * updated.
	 */
	public void SkipLinePixels(int targetX, int targetY) {

		while (true) {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			_iCurrentPixelX = (_iInitialX + (_iCurrentX >> 14));
			_iCurrentPixelY = (_iInitialY + (_iCurrentY >> 14));

			if (Utility.checkCollision(_iCurrentPixelX - (LINE_END_CHECK_RECT_WIDTH >> 1),
					_iCurrentPixelY - (LINE_END_CHECK_RECT_WIDTH >> 1), LINE_END_CHECK_RECT_WIDTH, LINE_END_CHECK_RECT_WIDTH, targetX, targetY))
				return;
		}

	}

	/**
	 * Moves iDelay steps at once with no end check, so lineOver is left unchanged; a zero or
	 * negative iDelay does nothing.
	 */
	public void SkipLinePixels(int iDelay) {

		for (int iLoop = 0; iLoop < iDelay; iLoop++) {
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;

			_iCurrentPixelX = (_iInitialX + (_iCurrentX >> 14));
			_iCurrentPixelY = (_iInitialY + (_iCurrentY >> 14));

		}

	}

	public int getiCurrentPixelX() {
		return _iCurrentPixelX;
	}



	public int getiCurrentPixelY() {
		return _iCurrentPixelY;
	}



	public void setiCurrentPixelX(int i) {
		_iCurrentPixelX = i;
	}

	public void setiCurrentPixelY(int i) {
		_iCurrentPixelY = i;
	}


	public void setiInitialY(int y) {
		_iInitialY = y;
	}



	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiInitialY() {
		return _iInitialY;
	}

	public int getiFinalX() {
		return _iFinalX;
	}

	public int getiFinalY() {
		return _iFinalY;
	}

	public GAnim getgAnimLine() {
		return gAnimLine;
	}

}
