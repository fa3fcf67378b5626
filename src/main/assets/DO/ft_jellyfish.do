# a jellyfish: it stays where it was put
textures=/Particles/ft_jelly_01.png,/Particles/ft_jelly_02.png
frame_ms=400
count=1
life_ms=0
size=1.5
