# a burst of stars for a new best score (2D, in pixels)
textures=/Particles/star_01.png,/Particles/star_01_add.png,/Particles/star_02.png
frame_ms=100
count=16
life_ms=1500
speed_x=0
speed_y=0
spread=300
size=0.5
