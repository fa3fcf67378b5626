# a chest on the sea floor: it stays where it was put
textures=/Particles/ft_chest_01.png,/Particles/ft_chest_02.png
frame_ms=600
count=1
life_ms=0
size=2
